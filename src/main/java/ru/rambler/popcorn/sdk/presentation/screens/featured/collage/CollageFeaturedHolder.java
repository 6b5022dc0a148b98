/*
 * A featured-list row that holds a title and a nested horizontal RecyclerView driven by its own
 * CollageFeaturedAdapter. Its bind method ignores the item it receives, so the row always shows
 * the adapter's three placeholder cells.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.collage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.featured.base.FeaturedHolder;

public class CollageFeaturedHolder extends FeaturedHolder {

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CollageFeaturedAdapter adapter = new CollageFeaturedAdapter();

    public CollageFeaturedHolder(View view) {
        super(view);
        // Views must be bound before recycler is touched on the next lines, since the field is
        // null until then.
        ButterKnife.bind(this, view);
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(adapter);
        // The snap helper settles each scroll or fling so that one cell comes to rest centred.
        new LinearSnapHelper().attachToRecyclerView(recycler);
    }

    @Override
    public void bind(Object featuredItem) {
    }

}
