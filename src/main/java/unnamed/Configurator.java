/*
 * A deprecated hook that is handed a Context, a Glide instance and a GlideBuilder to configure.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface Configurator {

  void configure(Context context, Glide managerProvider, GlideBuilder builder);
}
