package cc.alvavia.app.baselib.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 的图片加载引擎。选择页由系统选择器提供，不画缩略图，ImageEngine 没有要实现的方法；
 * 引擎有加载方法时在此用 Glide 实现。
 */
public class GlideLoadEngine implements ImageEngine {
}
