package cc.alvavia.app.saas.main.constant;

/**
 * 图表/状态标签配色（ARGB）
 */
public class ColorsConstants {

    public static final int[] PIE_CHAR_COLORS = {
            0xFF67C23A, // 绿
            0xFF3D8AFF, // 蓝
            0xFFF5A33B, // 橙
            0xFF17C59F, // 青
            0xFF746DFD, // 紫
            0xFFFB6B53  // 红
    };
}
