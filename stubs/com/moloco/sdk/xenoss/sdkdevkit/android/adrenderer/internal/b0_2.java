// Stand-in for the compiler's switch map of the Moloco renderer's creative types (1-based case numbers).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2;

public final class b0_2 {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2 = new int[m_2.values().length];

    static {
        for (int i = 0; i < m_2.values().length; i++) {
            $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2[i] = i + 1;
        }
    }
}
