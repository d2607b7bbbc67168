/*
 * Builds the account-profile list: avatar, nickname, id and invite-code rows, a group of
 * login-binding rows, and a final More row that shows or hides a second group of bindings.
 * Internationalization.isInternational() decides the groups. Domestic mode shows Wx, Qq and Phone
 * first and adds Email and Google on expand. International mode shows Email, Google and Facebook
 * first and adds Wx, Qq and Phone. The More row stays at the last index, which fixes its view type
 * and the binding cast in onBindViewHolder. Tapping any other row hands the item and its position
 * to onItemClick. Tapping More edits items and expanded, then rebinds the whole list.
 */
package com.calsavik.calendartime.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.MineInfoItem
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemMineInfoBinding
import com.calsavik.calendartime.databinding.ItemMineInfoMoreBinding
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.onClick
import com.calsavik.calendartime.setTintColorRes

class MineInfoAdapter(val user: UserInfoBean, val onItemClick: (MineInfoItem, position: Int) -> Unit) : RecyclerView.Adapter<MineInfoAdapter.ViewHolder>() {

    /**
     * The lazy value is computed once, when the items initializer first reads it, so a later
     * change of region does not change which bindings appear first.
     */
    private val primaryBindItems by lazy {
        if (!Internationalization.isInternational()) {
            mutableListOf(
                MineInfoItem.Wx,
                MineInfoItem.Qq,
                MineInfoItem.Phone,
            )
        }
        else  {
            mutableListOf(
                MineInfoItem.Email,
                MineInfoItem.Google,
                MineInfoItem.Facebook
            )
        }
    }

    /**
     * This same list is inserted on expand and matched by removeAll on collapse. In each branch it
     * shares no entry with primaryBindItems, so collapsing removes only the rows that expanding
     * added.
     */
    private val secondaryBindItems by lazy {
        if (!Internationalization.isInternational()) {
            mutableListOf(
                MineInfoItem.Email,
                MineInfoItem.Google,
            )
        }
        else  {
            mutableListOf(
                MineInfoItem.Wx,
                MineInfoItem.Qq,
                MineInfoItem.Phone,
            )
        }
    }

    /**
     * Starts with five rows, then inserts the primary bindings at lastIndex 4, just before More.
     * Domestic example: Avatar, Nickname, Id, InviteCode, Wx, Qq, Phone, More gives 8 rows, with
     * More at index 7.
     */
    private var items: MutableList<MineInfoItem> = mutableListOf(
        MineInfoItem.Avatar,
        MineInfoItem.Nickname,
        MineInfoItem.Id,
        MineInfoItem.InviteCode,
        MineInfoItem.More
    ).apply {
        // bind items go before the trailing More item
        addAll(lastIndex, primaryBindItems)
    }

    /**
     * Must agree with whether the secondary items are currently in items, because the More click
     * reads it to choose between removing and inserting them, and binding reads it to pick the
     * arrow and label.
     */
    var expanded: Boolean = false

    /**
     * An item with no entry here falls back to the nickname title at bind time.
     */
    private var titleResIds: Map<MineInfoItem, Int> = mutableMapOf(
        MineInfoItem.Avatar to R.string.text_head,
        MineInfoItem.Nickname to R.string.text_nick,
        MineInfoItem.Id to R.string.text_id,
        MineInfoItem.InviteCode to R.string.text_invite_code,
        MineInfoItem.Wx to R.string.bind_wx_hint,
        MineInfoItem.Qq to R.string.bind_qq_hint,
        MineInfoItem.Phone to R.string.Mobile_phone_number,
        MineInfoItem.Email to R.string.text_email,
        MineInfoItem.Google to R.string.text_google,
        MineInfoItem.Facebook to R.string.text_facebook,
        MineInfoItem.More to R.string.text_more
    )

    override fun getItemCount(): Int = items.size

    /**
     * Only the last position gets type 1, the More layout. Every other row uses type 0.
     */
    override fun getItemViewType(position: Int) = if (position != items.lastIndex) 0 else 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The listener is set again on every bind and captures this bind's item and position.
        // notifyDataSetChanged after each toggle rebinds all rows, so the captured positions stay
        // current.
        holder.itemView.onClick {
            if (item == MineInfoItem.More) {
                val binding = holder.binding as ItemMineInfoMoreBinding
                if (expanded) {
                    // Collapse: drops the secondary rows, which moves More back to index 7 in the
                    // domestic example.
                    items.removeAll(secondaryBindItems)
                    expanded = !expanded
                    binding.arrowDown.setImageResource(R.mipmap.mine_icon_expand)
                    binding.content.text = binding.content.context.getString(R.string.text_more)
                    notifyDataSetChanged()
                } else {
                    // Expand: inserts before More. Domestic example: size 8, so the insert index
                    // is 7, and adding Email and Google gives 10 rows with More at index 9.
                    items.addAll(items.size - 1, secondaryBindItems)
                    expanded = !expanded
                    binding.arrowDown.setImageResource(R.mipmap.mine_icon_retract)
                    binding.content.text = binding.content.context.getString(R.string.text_pack_up)
                    notifyDataSetChanged()
                }
                // The tint is applied again after each image change.
                binding.arrowDown.setTintColorRes(R.color.e8)
            } else {
                onItemClick(item, position)
            }
        }
        // Sets the arrow and label from expanded so that a rebound or recycled More row matches
        // the current state.
        if (item == MineInfoItem.More) {
            val binding = holder.binding as ItemMineInfoMoreBinding
            if (expanded) {
                binding.arrowDown.setImageResource(R.mipmap.mine_icon_retract)
                binding.content.text = binding.content.context.getString(R.string.text_pack_up)
            } else {
                binding.arrowDown.setImageResource(R.mipmap.mine_icon_expand)
                binding.content.text = binding.content.context.getString(R.string.text_more)
            }
            binding.arrowDown.setTintColorRes(R.color.e8)
        } else {
            val binding = holder.binding as ItemMineInfoBinding
            // Only the Id row sets a compound drawable, so it is cleared here to keep a recycled
            // holder from showing the copy icon on another row.
            binding.content.setCompoundDrawables(null, null, null, null)
            // Only the first row gets the top cell background. Every other row gets the center
            // one.
            if (position == 0) {
                binding.layout.setBackgroundResource(R.drawable.cell_top_bg)
            } else {
                binding.layout.setBackgroundResource(R.drawable.cell_center_bg)
            }
            binding.bottomLine.visibility = View.VISIBLE
            binding.title.setText(titleResIds[item] ?: R.string.text_nick)
            // The icon, arrow and content start hidden, and each case below shows only what its
            // row needs.
            binding.icon.visibility = View.GONE
            binding.arrowRight.visibility = View.GONE
            binding.content.visibility = View.GONE
            when (item) {
                MineInfoItem.Avatar -> {
                    binding.icon.visibility = View.VISIBLE
                    Glide.with(holder.itemView.context).load(user.photo).error(R.mipmap.icon_mine_head).into(binding.icon)
                    binding.arrowRight.visibility = View.VISIBLE
                }
                MineInfoItem.Nickname -> {
                    binding.content.visibility = View.VISIBLE
                    val str = user.curNickName
                    // Names longer than 15 characters are cut: a 20-character name shows its first
                    // 15 characters plus "...", while a 15-character name shows in full.
                    binding.content.text = if (str.length>15) str.take(15)+"..." else str
                    binding.arrowRight.visibility = View.VISIBLE
                }
                MineInfoItem.Id -> {
                    binding.content.visibility = View.VISIBLE
                    binding.content.text = user.getID()
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first. The icon then sits 8dp to the right of the
                    // id.
                    val drawable = binding.content.context.resources.getDrawable(R.mipmap.mine_icon_copy)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    drawable.setTint(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.e8))
                    binding.content.compoundDrawablePadding = dipToPxFloat(8f).toInt()
                    binding.content.setCompoundDrawables(null, null, drawable, null)
                }
                MineInfoItem.Wx -> {
                    binding.content.visibility = View.VISIBLE
                    // In the binding rows, the right arrow appears only when the account is
                    // unbound.
                    if(user.wxUid.isNotBlank()) {
                        binding.content.setText(R.string.text_already_bind)
                    }else{
                        binding.content.setText(R.string.text_no_band)
                        binding.arrowRight.visibility = View.VISIBLE
                    }

                }
                MineInfoItem.Qq -> {
                    binding.content.visibility = View.VISIBLE
                    if(user.qqUid.isNotBlank()){
                        binding.content.setText(R.string.text_already_bind)
                    }else {
                        binding.content.setText(R.string.text_no_band)
                        binding.arrowRight.visibility = View.VISIBLE
                    }
                }
                MineInfoItem.Phone ->  {
                    binding.content.visibility = View.VISIBLE
                    if(user.mobile.isBlank()){
                        binding.content.setText(R.string.text_no_band)
                        binding.arrowRight.visibility = View.VISIBLE
                    }else {
                        binding.content.text = user.mobile
                    }
                }
                MineInfoItem.Email -> {
                    binding.content.visibility = View.VISIBLE
                    if(user.email.isBlank()){
                        binding.content.setText(R.string.text_no_band)
                        binding.arrowRight.visibility = View.VISIBLE
                    }else {
                        binding.content.text = user.email
                    }
                }
                MineInfoItem.Google -> {
                    binding.content.visibility = View.VISIBLE
                     // Google has three states: no id means unbound, an id without an email shows
                     // only the bound label, and otherwise the email is shown.
                     if(user.googleId.isBlank()){
                        binding.content.setText(R.string.text_no_band)
                        binding.arrowRight.visibility = View.VISIBLE
                    }else if(user.googleEmail.isBlank()){
                        binding.content.setText(R.string.text_already_bind)
                    }
                    else{
                        binding.content.text = user.googleEmail
                    }
                }
                MineInfoItem.Facebook -> {
                    binding.content.visibility = View.VISIBLE
                    // facebookId is checked with isNullOrBlank, so both null and blank count as
                    // unbound.
                    if(user.facebookId.isNullOrBlank()){
                        binding.content.setText(R.string.text_no_band)
                        binding.arrowRight.visibility = View.VISIBLE
                    }else {
                        binding.content.setText(R.string.text_already_bind)
                    }

                }
                MineInfoItem.InviteCode -> {
                    // the code the account was bound with, once it is
                    binding.content.visibility = if (user.inviteCode.isNullOrBlank()) View.GONE else View.VISIBLE
                    binding.content.text = user.inviteCode
                    // Unlike the binding rows, the arrow shows whether or not a code is present.
                    binding.arrowRight.visibility = View.VISIBLE
                }
                else -> {
                }
            }

            // The arrow is tinted even when it is hidden, so it is already tinted once a later
            // bind makes it visible.
            binding.arrowRight.setTintColorRes(R.color.e8)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1 comes only from the last position, which always holds More, so the
        // ItemMineInfoMoreBinding cast in onBindViewHolder matches.
        val binding = when (viewType) {
            1 -> ItemMineInfoMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemMineInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    /**
     * Stores the binding as a plain ViewBinding. onBindViewHolder casts it to the concrete type
     * based on the item.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
