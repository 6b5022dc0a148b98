// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served by any registry:
// changes an item by its position, 0 at the centre and -1/1 one item away.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
