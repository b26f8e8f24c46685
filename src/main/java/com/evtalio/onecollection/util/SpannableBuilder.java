/*
 * Builds styled text by appending pieces and attaching the given spans to each piece as it is
 * added, returning itself so calls can be chained.
 */
package com.evtalio.onecollection.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class SpannableBuilder {

    private SpannableStringBuilder builder;


    private SpannableBuilder() {
        this(new SpannableStringBuilder());
    }

    private SpannableBuilder(SpannableStringBuilder builder) {
        this.builder = builder;
    }


    public static SpannableBuilder create() {
        return new SpannableBuilder();
    }

    public SpannableBuilder append(CharSequence text, Object... spans) {
        if (text != null && text.length() != 0) {
            builder.append(text);
            if (spans != null && spans.length != 0) {
                for (Object span : spans) {
                    // The range is the piece just appended: with "ab" already held, appending "cd"
                    // spans 2 to 4; EXCLUSIVE_EXCLUSIVE keeps later appends from widening the
                    // span. Null or empty text is skipped along with its spans.
                    builder.setSpan(span, builder.length() - text.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return this;
    }


    /**
     * Returns the live builder, not a copy, so later appends change the returned text too.
     */
    public SpannableStringBuilder build() {
        return builder;
    }
}
