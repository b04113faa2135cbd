// Stand-in for Matisse (not served by the registry): the stand-in picker is the system one and
// draws no thumbnails, so the engine is never called and needs no methods.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
