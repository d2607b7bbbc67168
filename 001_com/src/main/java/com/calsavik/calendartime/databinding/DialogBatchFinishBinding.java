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
 * 批量完成弹窗的视图绑定类。
 * <p>
 * 该类是 {@code dialog_batch_finish.xml} 布局的绑定实现，提供类型安全的视图访问方式。
 * </p>
 * <p>
 * 使用方法：
 * <ul>
 *   <li>膨胀布局：{@link #inflate(LayoutInflater)}</li>
 *   <li>绑定已有视图：{@link #bind(View)}</li>
 * </ul>
 * </p>
 */
public final class DialogBatchFinishBinding implements ViewBinding {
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
  public DialogBatchFinishBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView del, @NonNull TextView tipText) {
    // Stores the root and the three child views that bind() has confirmed.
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
   * <p>该方法会加载 {@code dialog_batch_finish.xml} 布局文件，并返回对应的绑定实例。</p>
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @return 绑定实例，包含所有视图的类型安全引用
   */
  @NonNull
  public static DialogBatchFinishBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogBatchFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching applies its LayoutParams. The root is attached at most
    // once, below.
    View root = inflater.inflate(R.layout.dialog_batch_finish, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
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
  public static DialogBatchFinishBinding bind(@NonNull View rootView) {
    // 任一视图缺失时跳出，id 即为缺失视图的 ID
    int id;
    // id tracks the current lookup, so a break reports the first missing view among cancel, del
    // and tipText, in that order.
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogBatchFinishBinding((LinearLayout) rootView, cancel, del, tipText);
    }
    // The missing view is reported by resource name so it can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
