/*
 * Glide AppGlideModule subclass with no overrides, so base defaults apply.
 */
package eg.org.aba.commons.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule
{
}
