/*
 * Binds the row_live_ep_item layout, a LinearLayout root with a single TextView exposed as
 * matchText. Both inflate overloads hand the new root to bind, which looks up that one child by ID
 * and throws if it is absent.
 */
package rs.rts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.rts.R;

public final class RowLiveEpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView matchText;

  private RowLiveEpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView matchText) {
    this.rootView = rootView;
    this.matchText = matchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiveEpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiveEpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand when asked, so bind always
    // receives the layout's root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_live_ep_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiveEpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.match_text;
      // With only one lookup, a failed bind can report only match_text.
      TextView matchText = ViewBindings.findChildViewById(rootView, id);
      if (matchText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after match_text has
      // been found.
      return new RowLiveEpItemBinding((LinearLayout) rootView, matchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
