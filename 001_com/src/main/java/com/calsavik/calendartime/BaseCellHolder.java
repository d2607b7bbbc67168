package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of cell view holders
 */
@StabilityInferred(parameters = 0)
public abstract class BaseCellHolder {
    public static final int $stable = 8;

    /**
     * All three collaborators are required here and can be replaced later through the setters.
     */
    public BaseCellHolder(@NonNull LayoutInflater mInflater, @NonNull ViewGroup mParent, @NonNull CellOperator mOperate) {
        inflater = mInflater;
        parent = mParent;
        operator = mOperate;
    }

    /**
     * LayoutInflater
     */
    @NonNull
    public LayoutInflater inflater;

    /**
     * Parent
     */
    @NonNull
    public ViewGroup parent;

    /**
     * Operator for view holder
     */
    @NonNull
    public CellOperator operator;

    /**
     * Default-argument bridge for bindCellData: bit 4 of the mask substitutes an empty sub list.
     */
    public static void bindCellData$default(BaseCellHolder holder, CellData data, int position, List subList, int mask, Object marker) {
        // A non-null marker means a super call with defaults, which this bridge cannot serve, so
        // it throws.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindCellData");
        }
        // Mask bit value 4 means the caller omitted subList. With mask 4 a fresh empty list is
        // passed; with mask 0 the given subList is passed unchanged, even when null.
        holder.bindCellData(data, position, (mask & 4) != 0 ? new ArrayList<>() : subList);
    }

    /**
     * Default-argument bridge for updateCellData: bit 4 of the mask substitutes an empty sub list.
     */
    public static void updateCellData$default(BaseCellHolder holder, CellData data, int position, List subList, List payloads, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateCellData");
        }
        // Only subList has a default. Payloads are always passed through as given, whatever the
        // mask.
        holder.updateCellData(data, position, (mask & 4) != 0 ? new ArrayList<>() : subList, payloads);
    }

    /**
     * Creates the view of this holder.
     */
    @NonNull
    public abstract View createView();

    /**
     * Binds cell data.
     *
     *      @param data: the items in cell data.
     *      @param position: the index of current item.
     *      @param subList: all the items now.
     */
    public abstract void bindCellData(@NonNull CellData data, int position, @NonNull List<CellData> subList);

    /**
     * Updates cell data.
     *
     *      @param data: the items in cell data.
     *      @param position: the index of current item.
     *      @param subList: all the items now.
     *      @param payloads: the payloads.
     */
    public abstract void updateCellData(@NonNull CellData data, int position, @NonNull List<CellData> subList, @NonNull List<Object> payloads);

    @NonNull
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    public final void setInflater(@NonNull LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @NonNull
    public final ViewGroup getParent() {
        return this.parent;
    }

    public final void setParent(@NonNull ViewGroup parent) {
        this.parent = parent;
    }

    @NonNull
    public final CellOperator getOperator() {
        return this.operator;
    }

    public final void setOperator(@NonNull CellOperator operator) {
        this.operator = operator;
    }
}
