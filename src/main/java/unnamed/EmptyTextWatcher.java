/*
 * TextWatcher that ignores every change; each of its three callbacks only rejects a null text
 * argument.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
  @Override
  public void afterTextChanged(Editable s) {
    if (s == null) {
      // If the check returns, throw null still ends the call with a NullPointerException.
      Preconditions.checkNotNullParameter("s");
      throw null;
    }

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    if (s == null) {
      Preconditions.checkNotNullParameter("s");
      throw null;
    }

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s == null) {
      Preconditions.checkNotNullParameter("s");
      throw null;
    }

  }
}
