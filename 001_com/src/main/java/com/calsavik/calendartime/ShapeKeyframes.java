/*
 * Takes a list of keyframes and, for each one, creates a path animation and an opacity animation
 * from its data, keeping all three lists aligned by index.
 */
package com.calsavik.calendartime;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeKeyframes {
    public final List<KeyframeData> keyframes;
    public final List<AnimatableValue<ShapeValue, Path>> pathAnimations;
    public final List<AnimatableValue<Integer, Integer>> opacityAnimations;

    public List<AnimatableValue<ShapeValue, Path>> getPathAnimations() {
        return pathAnimations;
    }

    public List<KeyframeData> getKeyframes() {
        return keyframes;
    }

    public List<AnimatableValue<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }

    public ShapeKeyframes(List<KeyframeData> keyFrameDataList) {
        // The given list is stored by reference, so later changes to it show through getKeyframes
        // but leave the two animation lists at their original length.
        keyframes = keyFrameDataList;
        pathAnimations = new ArrayList<>(keyFrameDataList.size());
        opacityAnimations = new ArrayList<>(keyFrameDataList.size());
        for (int i = 0; i < keyFrameDataList.size(); i++)  {
            pathAnimations.add(keyFrameDataList.get(i).getPath().createAnimation());
            opacityAnimations.add(keyFrameDataList.get(i).getOpacity().createAnimation());
        }
    }
}
