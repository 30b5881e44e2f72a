package com.ixvivik.tunguska.cpos.device.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal device SDK's PrintContent: lines of styled text sections, built with
 * Builder (addSectionContent adds to the current line, addLine ends it).
 */
public class PrintContent {
    public final List<List<SectionContent>> mLines = new ArrayList<>();

    public static class SectionContent {
        public String mText;
        public PrintStyle printStyle;
    }

    public static class Builder {
        private final PrintContent mContent = new PrintContent();
        private List<SectionContent> mLine = new ArrayList<>();

        public Builder addSectionContent(SectionContent section) {
            mLine.add(section);
            return this;
        }

        public Builder addLine() {
            mContent.mLines.add(mLine);
            mLine = new ArrayList<>();
            return this;
        }

        public PrintContent getPrintContent() {
            if (!mLine.isEmpty()) {
                addLine();
            }
            return mContent;
        }
    }
}
