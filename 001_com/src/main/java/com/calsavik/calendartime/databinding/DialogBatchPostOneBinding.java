package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * 批量贴一个弹窗的视图绑定类。
 * <p>
 * 该类是 {@code dialog_batch_post_one.xml} 布局的绑定实现，提供类型安全的视图访问方式。
 * </p>
 * <p>
 * 使用方法：
 * <ul>
 *   <li>膨胀布局：{@link #inflate(LayoutInflater)}</li>
 *   <li>绑定已有视图：{@link #bind(View)}</li>
 * </ul>
 * </p>
 */
public final class DialogBatchPostOneBinding implements ViewBinding {
  /** 弹窗根视图，即 LinearLayout 容器，也是 {@link ViewBinding#getRoot()} 返回的视图 */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 取消按钮。
   * <p>对应布局中的 {@code cancel}。</p>
   */
  @NonNull
  public final TextView cancel;

  /**
   * 删除按钮。
   * <p>对应布局中的 {@code del}。</p>
   */
  @NonNull
  public final TextView del;

  /**
   * 提示文本内容视图。
   * <p>对应布局中的 {@code tipText}。</p>
   */
  @NonNull
  public final TextView tipText;

  /**
   * 构造方法，由 {@link #bind} 方法调用。
   *
   * @param rootView 根视图
   * @param cancel 取消按钮
   * @param del 删除按钮
   * @param tipText 提示文本
   */
  public DialogBatchPostOneBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView del, @NonNull TextView tipText) {
    // Stores the root and the three child views that bind() has already found.
    this.rootView = rootView;
    this.cancel = cancel;
    this.del = del;
    this.tipText = tipText;
  }

  /**
   * {@inheritDoc}
   * <p>返回对应的根视图（LinearLayout 容器）。</p>
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局文件膨胀并绑定视图。
   * <p>该方法会加载 {@code dialog_batch_post_one.xml} 布局文件，并返回对应的绑定实例。</p>
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @return 绑定实例，包含所有视图的类型安全引用
   */
  @NonNull
  public static DialogBatchPostOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 从布局文件膨胀并绑定视图，可选择是否附加到父容器。
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @param parent 父容器，可为 null
   * @param attachToParent 是否将视图添加到父容器
   * @return 绑定实例
   */
  @NonNull
  public static DialogBatchPostOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Attaching happens once, in the branch below.
    View root = inflater.inflate(R.layout.dialog_batch_post_one, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定已有的根视图。
   * <p>该方法不会膨胀布局，而是直接将传入的视图包装为绑定实例。</p>
   *
   * @param rootView 要绑定的根视图
   * @return 绑定实例
   */
  @NonNull
  public static DialogBatchPostOneBinding bind(@NonNull View rootView) {
    // 任一视图缺失时跳出，id 即为缺失视图的 ID
    int id;
    // id is set before each lookup, so the exception names the first missing view among cancel,
    // del and tipText.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type makes this cast throw.
      return new DialogBatchPostOneBinding((LinearLayout) rootView, cancel, del, tipText);
    }
    // The raw ID is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
