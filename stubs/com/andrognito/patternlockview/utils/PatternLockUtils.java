// Stand-in for PatternLockView (not served by the registry): pattern to text.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /** Each dot's index row * dotCount + column, in order; e.g. the top row left to right is "012". */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return sb.toString();
    }
}
