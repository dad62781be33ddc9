/*
 * Sealed parcelable base for Flexi design models, which return rebuilt models for a column kind
 * and design mode.
 */
package com.valnolio.inthegametv.flexi.domain.model

import android.os.Parcelable

sealed class BaseFlexiDesign: Parcelable, BaseFlexiP(), IFlexiDesign<BaseFlexiDesign> {

    abstract fun initializeModel(type: FlexiColumnKind, designMode: DesignMode, vars: Map<String, Any?>): BaseFlexiDesign

    abstract fun invalidateModel(type: FlexiColumnKind, designMode: DesignMode): BaseFlexiDesign

    /**
     * This is a no-op, so design models ignore container and screen size changes unless a subclass
     * overrides it.
     */
    override fun invalidateActualSizes(
        containerWidth: Double,
        containerHeight: Double,
        screenWidth: Double,
        screenHeight: Double,
        portraitContainerWidth: Double?,
        portraitContainerHeight: Double?
    ) {
        // do nothing
    }

    enum class DesignMode {
        BASIC,
        FOCUSED,
        SELECTED,
        UNFOCUSED
    }
}
