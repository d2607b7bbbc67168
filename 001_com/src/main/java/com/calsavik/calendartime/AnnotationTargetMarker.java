package com.calsavik.calendartime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解修饰的Annotation主要应用于自定义注解类型的定义，一般总是通过Java提供的提供的注解（元注解）来实现。
 *
 * 元注解：负责注解其他注解
 */
@com.calsavik.calendartime.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface  AnnotationTargetMarker {

}
