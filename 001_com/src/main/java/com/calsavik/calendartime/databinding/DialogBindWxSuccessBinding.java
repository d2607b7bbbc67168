package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * 微信绑定成功提示弹窗的视图绑定类。
 * <p>
 * 该类是 {@code dialog_bind_wx_success.xml} 布局的绑定实现，提供类型安全的视图访问方式。
 * </p>
 * <p>
 * 使用方法：
 * <ul>
 *   <li>膨胀布局：{@link #inflate(LayoutInflater)}</li>
 *   <li>绑定已有视图：{@link #bind(View)}</li>
 * </ul>
 * </p>
 */
public final class DialogBindWxSuccessBinding implements ViewBinding {
  /** 弹窗根视图，即 LinearLayout 容器，也是 {@link ViewBinding#getRoot()} 返回的视图 */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 确认按钮。
   * <p>对应布局中的 {@code btn_ok}。</p>
   */
  @NonNull
  public final CardView btnOk;

  /**
   * 构造方法，由 {@link #bind} 方法调用。
   *
   * @param rootView 根视图
   * @param btnOk 确认按钮
   */
  public DialogBindWxSuccessBinding(@NonNull LinearLayout rootView, @NonNull CardView btnOk) {
    // Stores the root and the single required child, which bind() has checked first.
    this.rootView = rootView;
    this.btnOk = btnOk;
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
   * <p>该方法会加载 {@code dialog_bind_wx_success.xml} 布局文件，并返回对应的绑定实例。</p>
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @return 绑定实例，包含所有视图的类型安全引用
   */
  @NonNull
  public static DialogBindWxSuccessBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogBindWxSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done at most once, by the addView below.
    View root = inflater.inflate(R.layout.dialog_bind_wx_success, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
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
  public static DialogBindWxSuccessBinding bind(@NonNull View rootView) {
    // 视图缺失时跳出，id 即为缺失视图的 ID
    int id;
    // There is only one lookup, so a break always means btn_ok is missing.
    missingId: {
      id = R.id.btn_ok;
      CardView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // btn_ok must be a CardView and the root a LinearLayout, or a ClassCastException results.
      return new DialogBindWxSuccessBinding((LinearLayout) rootView, btnOk);
    }
    // The resource name of the missing view goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
