/*
 * Shows year-summary cards in a RecyclerView, using one of five layouts for each SummaryItem. Each
 * item's layoutType is a layout resource id, which serves as the view type. onCreateViewHolder
 * inflates the binding that matches that id, and onBindViewHolder picks a bind method by holder
 * class. Each bind method reads datas[position] and fills text, images and highlighted spans. The
 * shared applyColorSpan helper enlarges and tints one character range of a SpannableString.
 */
package com.calsavik.calendartime.summary

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.ItemSummaryProjectBinding
import com.calsavik.calendartime.databinding.ItemYearSummaryView2Binding
import com.calsavik.calendartime.databinding.ItemYearSummaryView3Binding
import com.calsavik.calendartime.databinding.ItemYearSummaryView4Binding
import com.calsavik.calendartime.databinding.ItemYearSummaryView5Binding
import com.calsavik.calendartime.databinding.ItemYearSummaryViewBinding
import com.calsavik.calendartime.SummaryItem
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ImageLoader

import kotlin.math.max
import kotlin.math.min

class YearSummaryAdapter :
    RecyclerView.Adapter<YearSummaryAdapter.BaseViewHolder>() {

    /**
     * The list the adapter reads from. setData refills this same list in place, so any other
     * change to it needs its own notify call before the RecyclerView sees it.
     */
    var datas: MutableList<SummaryItem> = mutableListOf()

    /**
     * A common base type so one adapter can hold five holder classes, each with its own binding
     * type. Each binding's root becomes the item view.
     */
    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    class ViewHolder1(val binding: ItemYearSummaryViewBinding) : BaseViewHolder(binding)
    class ViewHolder2(val binding: ItemYearSummaryView2Binding) : BaseViewHolder(binding)
    class ViewHolder3(val binding: ItemYearSummaryView3Binding) : BaseViewHolder(binding)
    class ViewHolder4(val binding: ItemYearSummaryView4Binding) : BaseViewHolder(binding)
    class ViewHolder5(val binding: ItemYearSummaryView5Binding) : BaseViewHolder(binding)

    /**
     * The value returned must be one of the five R.layout ids matched in onCreateViewHolder, or
     * creating the holder throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].layoutType
    }

    /**
     * The incoming items are copied into the adapter's own list after clearing it, so later
     * changes to the caller's list do not reach the adapter.
     */
    fun setData(datas: List<SummaryItem>) {
        this.datas.clear()
        this.datas.addAll(datas)
        // Rebinds every visible row without computing a diff.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Bindings are inflated with the parent but attachToRoot false, so the parent supplies
        // layout params while RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_year_summary_view -> {
                val binding = ItemYearSummaryViewBinding.inflate(inflater, parent, false)
                ViewHolder1(binding)

            }
            R.layout.item_year_summary_view2 -> {
                val binding = ItemYearSummaryView2Binding.inflate(inflater, parent, false)
                ViewHolder2(binding)

            }
            R.layout.item_year_summary_view3 -> {
                val binding = ItemYearSummaryView3Binding.inflate(inflater, parent, false)
                ViewHolder3(binding)

            }
            R.layout.item_year_summary_view4 -> {
                val binding = ItemYearSummaryView4Binding.inflate(inflater, parent, false)
                ViewHolder4(binding)

            }
            R.layout.item_year_summary_view5 -> {
                val binding = ItemYearSummaryView5Binding.inflate(inflater, parent, false)
                ViewHolder5(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The when needs no else branch, because onCreateViewHolder only ever builds one of these
        // five holder classes.
        when (holder) {
            is ViewHolder1 -> bindViewHolder1(holder, position)
            is ViewHolder2 -> bindViewHolder2(holder, position)
            is ViewHolder3 -> bindViewHolder3(holder, position)
            is ViewHolder4 -> bindViewHolder4(holder, position)
            is ViewHolder5 -> bindViewHolder5(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    // ViewHolder 1
    fun bindViewHolder1(holder: ViewHolder1, position: Int) {
        val binding = holder.binding
        binding.ivBg.setImageResource(datas[position].backgroundRes)
        binding.ivContent.setImageResource(datas[position].contentRes)
        binding.ivPerson.setImageResource(datas[position].personRes)

        // Apply custom styles to specific parts of the dateText
        val indices = arrayOf(Pair(0, 0), Pair(0, 0), Pair(0, 0))
        val text = datas[position].date.toString("yyyy年 M 月 d 日 HH:mm")
        val spannable = SpannableString(text)
        val yearIndex = text.indexOf("年")
        val monthIndex = text.indexOf("月")
        val dayIndex = text.indexOf("日")
        // If 年 is at 4, 月 at 8 and 日 at 12, the ranges are [5,8), [9,12) and [13,length). The
        // month, the day and the time, each with its leading space, get highlighted, and the year
        // stays plain.
        indices[0] = Pair(yearIndex+1,monthIndex)
        indices[1] = Pair(monthIndex + 1,dayIndex)
        indices[2] = Pair(dayIndex + 1, text.length)
        indices.toList().forEach { range ->
            applyColorSpan(range, spannable)
        }

        binding.tvTitle.text = spannable
        binding.tvContent.text = datas[position].content
        binding.tvRemark.text = datas[position].remark
    }

    /**
     * Applies a 23dip size span (the true flag means dip units) and a red-pink colour over [start,
     * end), with end exclusive. setSpan throws if the range is not within 0..length or if start is
     * greater than end.
     */
    fun applyColorSpan(range: Pair<Int, Int>, spannable: SpannableString) {
        val (start, end) = range
        spannable.setSpan(
            AbsoluteSizeSpan(23, true),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFB4157")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // ViewHolder 2
    fun bindViewHolder2(holder: ViewHolder2, position: Int) {
        val binding = holder.binding
        binding.ivBg.setImageResource(datas[position].backgroundRes)
        binding.ivContent.setImageResource(datas[position].contentRes)
        binding.ivPerson.setImageResource(datas[position].personRes)

        binding.tvTitle.text = datas[position].title
        // The prefix 总共完成了 plus a space takes indices 0 to 5, so the count starts at index 6.
        val text = String.format("总共完成了 %s 次", datas[position].content)
        val spannable = SpannableString(text)
        // The span starts at index 5, the space, and ends right after the count. For content "12"
        // the text is "总共完成了 12 次" and the range [5,8) covers " 12".
        val range = Pair(5, 6 + datas[position].content.length)

        spannable.setSpan(
            AbsoluteSizeSpan(23, true),
            range.first,
            range.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFB4157")),
            range.first,
            range.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvContent.text = spannable
        // remark is used as a format pattern. Its argument is the title cut to at most 8
        // characters, and min keeps substring in bounds for shorter titles.
        binding.tvRemark.text = String.format(
            datas[position].remark,
            datas[position].title.substring(0, min(datas[position].title.length, 8))
        )

        datas[position].target?.let {
            // Keeps the logo name up to its last underscore, then "_Normal" is added, so
            // "Run_Selected" becomes "Run_Normal". A name with no underscore makes lastIndexOf
            // return -1, and substring throws. A null logo makes the template produce
            // "null_Normal".
            val logo = it.logo?.let { name -> name.substring(0, name.lastIndexOf("_")) }
            ImageLoader.loadLogo(
                binding.ivTitle,
                "${logo}_Normal",
                it.logoNew,
                it.logoBackground,
                true
            )
        }
    }

    fun bindViewHolder3(holder: ViewHolder3, position: Int) {
        val binding = holder.binding
        binding.ivBg.setImageResource(datas[position].backgroundRes)
        binding.ivContent.setImageResource(datas[position].contentRes)
        binding.ivPerson.setImageResource(datas[position].personRes)

        // The full text highlights only the month number. The separate "M" string, which has no
        // leading zero, feeds the sentence and the remark format.
        val text = datas[position].date.toString("yyyy年 M 月")
        val month = datas[position].date.toString("M")
        val spannable = SpannableString(text)
        val yearIndex = text.indexOf("年")
        val monthIndex = text.indexOf("月")
        applyColorSpan(Pair(yearIndex + 1, monthIndex), spannable)
        binding.tvDate.text = spannable
        val content = String.format(
            "您在%s月一共完成了 %s 个日程",
            month,
            datas[position].content
        )
        val textSpan = SpannableString(content)
        // Last occurrence, so a month equal to the count is not highlighted instead
        val start = content.lastIndexOf(datas[position].content)
        applyColorSpan(Pair(start, start + datas[position].content.length), textSpan)
        binding.tvContent.text = textSpan
        // remark is a format pattern filled with the month number.
        binding.tvRemark.text = String.format(
            datas[position].remark,
            month
        )
    }

    fun bindViewHolder4(holder: ViewHolder4, position: Int) {
        val binding = holder.binding
        binding.ivBg.setImageResource(datas[position].backgroundRes)
        binding.ivContent.setImageResource(datas[position].contentRes)
        binding.ivPerson.setImageResource(datas[position].personRes)
        binding.tvTitle.text = datas[position].title
        val str = String.format(
            "总共完成了 %s 个日程",
            datas[position].content
        )
        val textSpan = SpannableString(str)
        // The prefix holds no digits, so the first match is the count itself, starting at index 6.
        // An empty content gives start 0 and a zero-width span.
        val start = str.indexOf(datas[position].content)
        applyColorSpan(Pair(start, start + datas[position].content.length), textSpan)
        binding.tvContent.text = textSpan
        binding.tvRemark.text = datas[position].remark
        // Holders are recycled, so rows from the item this holder showed before must be removed
        // before new rows are added.
        binding.llContent.removeAllViews()
        datas[position].tagCounts?.let {
            // The first entry of tagCounts is not listed as a row. It only drives the title icon
            // below. An empty or one-element list yields no
            // rows and maxCount falls back to 1.
            val maxCount = it.drop(1).maxByOrNull { item ->
                item.second
            }?.second?:1
            // Keeps the divisor at least 1, so an all-zero or negative maximum cannot make the
            // weight calculation below divide by zero.
            val maxCountEnd = max(maxCount,1)
            it.drop(1).forEach { certainItem ->
                val item = ItemSummaryProjectBinding.inflate(
                    LayoutInflater.from(binding.llContent.context),
                    binding.llContent,false
                )
                item.leftTitle.text = "${certainItem.first.className}"
                item.rightContent.text = "${certainItem.second}次"
                // The progress drawable must be a LayerDrawable whose background layer is a
                // GradientDrawable and whose progress layer is a ScaleDrawable, or these casts
                // throw ClassCastException.
                val layerDrawable = item.progressBar.progressDrawable as LayerDrawable
                val drawable = layerDrawable
                    .findDrawableByLayerId(android.R.id.background) as GradientDrawable
                drawable.setColor(Color.TRANSPARENT)
                val progress = layerDrawable
                    .findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
                // SRC_IN takes the colour from the tag's bgColor, or from the fallback pink, and
                // the alpha from the drawable's own shape.
                progress.colorFilter = PorterDuffColorFilter(
                    certainItem.first.bgColor ?: Color.parseColor("#FF7C9F"),
                    PorterDuff.Mode.SRC_IN
                )
                item.progressBar.progressDrawable = layerDrawable
                val progressLayoutParams = item.progressBar.layoutParams as LinearLayout.LayoutParams
                // Integer division runs before the float conversion, so the largest count gets
                // weight 100. A count of 7 against a maximum of 20 gives 700/20 = 35, so weight
                // 35f.
                progressLayoutParams.weight = (certainItem.second*100/maxCountEnd).toFloat()
                binding.llContent.addView(item.root)
            }
        }
        // The icon and its background come from the first tagCounts entry, the one that produced
        // no row above.
        datas[position].tagCounts?.firstOrNull()?.let {
            val drawable = it.first.getGradientDrawable()
            // getValue throws for an unknown key, and the Int cast can also fail. Either error
            // falls back to "ClassLogo_0", and that fallback lookup is not itself guarded.
            val image = try {
                TagLogoRepository.getClassLogoIcons().getValue(it.first.classLogo ?: "ClassLogo_0") as Int
            }catch (e:Exception) {
                TagLogoRepository.getClassLogoIcons().getValue("ClassLogo_0") as Int
            }
            binding.ivTitle.apply {
                setImageResource(image)
                background = drawable
            }
        }
    }

    fun bindViewHolder5(holder: ViewHolder5, position: Int) {
        val binding = holder.binding
        binding.ivBg.setImageResource(datas[position].backgroundRes)
        binding.ivContent.setImageResource(datas[position].contentRes)
        // Shows the item's title as an @-name after a fixed greeting.
        binding.tvTitle.text = "Hi～，@${datas[position].title}"

        // The head icon shows while the avatar loads and also replaces it if loading fails. Glide
        // ties the request to the root view's context.
        Glide.with(binding.root.context)
            .load(datas[position].avatarUrl)
            .placeholder(R.mipmap.icon_mine_head)
            .error(R.mipmap.icon_mine_head)
            .into(binding.ivImg)
    }
}
