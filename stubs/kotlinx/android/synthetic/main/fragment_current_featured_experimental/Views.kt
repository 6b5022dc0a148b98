// Stand-in for the kotlinx.android.synthetic view properties of layout fragment_current_featured_experimental, which the
// Kotlin Android Extensions plugin would make (see kotlinx.android.synthetic.ViewLookup).
package kotlinx.android.synthetic.main.fragment_current_featured_experimental

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.ViewLookup
import ru.rambler.popcorn.sdk.R

val Fragment.recyclerFeaturedExperimental get() = ViewLookup.find<RecyclerView>(this, R.id.recyclerFeaturedExperimental)
val Fragment.featuredRootView get() = ViewLookup.find<ViewGroup>(this, R.id.featuredRootView)
val Fragment.appbar get() = ViewLookup.find<AppBarLayout>(this, R.id.appbar)
val Fragment.toolbar get() = ViewLookup.find<Toolbar>(this, R.id.toolbar)
