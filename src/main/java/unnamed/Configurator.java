package unnamed;

import android.content.Context;

@Deprecated
public interface Configurator {

  /**
   * Implementations adjust the given builder, using the context and manager provider.
   */
  void configure(Context context, ManagerProvider managerProvider, Builder builder);
}
