/*
 * An unchanged FileProvider subclass, so it can be declared in the manifest under its own class
 * name.
 */
package cc.alvavia.app.baselib.utils;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
