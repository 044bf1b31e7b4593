// Stand-in for the native-ad template style (nativetemplates): only the main background.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** How a TemplateView draws its ad. */
public class NativeTemplateStyle {

    /** The template's background, or null to keep the layout's. */
    final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public static class Builder {

        private ColorDrawable mainBackgroundColor;

        /** Sets the main background color. */
        public Builder b(ColorDrawable mainBackgroundColor) {
            this.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }
}
