package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class ViewClickListener extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        onViewClicked(v);
    }

    public abstract void onViewClicked(View v);
}
