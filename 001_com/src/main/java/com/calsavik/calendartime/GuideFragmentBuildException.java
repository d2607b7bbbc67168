/*
 * Runtime exception that reports a failure to build a guide fragment, with either a fixed default
 * text or a caller-supplied one. Its text is kept in its own message field.
 */
package com.calsavik.calendartime;

/**
 * build guide fragment 异常
 *
 */
public class GuideFragmentBuildException extends RuntimeException {

    private static final long serialVersionUID = 6208777692136933357L;

    public final String message;

    /**
     * 默认异常信息内容
     **/
    public GuideFragmentBuildException() {
        message = "General error.";
    }

    /**
     * 自定义异常信息内容
     **/
    public GuideFragmentBuildException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Builds the text from the message field and a fixed prefix. The no-argument form
        // therefore reports "Build GuideFragment failed: General error."
        return "Build GuideFragment failed: " + message;
    }

}
