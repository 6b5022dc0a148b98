/*
 * Sheet built through Companion.newInstance, which packs row, seat, ticket id, types and the
 * selected type into the arguments. onViewCreated reads them back to set the title, fill the
 * adapter and wire the row choice. The listener is kept outside the arguments, so after the
 * fragment is recreated it is null until setListener runs again. Until then, a choice still
 * updates the list and closes the sheet but reports nothing.
 */
package ru.rambler.buyticket.presentation.screens.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.presentation.screens.discount.adapter.CategoryAdapter;

/**
 * Sheet listing the ticket types one seat can take. Choosing a row reports its type name and the
 * order ticket's id to the listener, then closes the sheet.
 */
public final class CategoryListFragment extends BottomSheetDialogFragment {
  public static final Companion Companion = new Companion();

  /**
   * newInstance writes these keys and onViewCreated reads them; a key renamed on one side only
   * yields null or 0 on the other.
   */
  private static final String ARG_ROW = "row";
  private static final String ARG_SEAT = "seat";
  private static final String ARG_TICKET_ID = "ticketId";
  private static final String ARG_TYPES = "ticketTypes";
  private static final String ARG_SELECTED = "selectedType";

  /**
   * This may be null, and onSelectionReset checks it before each call.
   */
  private TicketCountView listener;

  public final void setListener(TicketCountView listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_category_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = requireArguments();
    TextView titleView = view.findViewById(R.id.category_list_title_text_view);
    // Row and seat fill the two slots of the format string. A missing argument gives null in its
    // slot.
    titleView.setText(getString(R.string.checkout_ticket_title_format, args.getString(ARG_ROW), args.getString(ARG_SEAT)));

    // It is final so the adapter subclass can capture it. Bundle.getInt returns 0 when the key is
    // absent.
    final int ticketId = args.getInt(ARG_TICKET_ID);
    CategoryAdapter adapter = new CategoryAdapter(requireContext()) {
      @Override
      public void onSelectionReset(String selectedId) {
        // The adapter first marks the new choice in its own list, then reports it, then dismisses.
        // The listener gets the type and the ticket id captured above.
        updateCategories(selectedId, getCategories());
        if (listener != null) {
          listener.selectTicketType(selectedId, ticketId);
        }
        dismiss();
      }
    };
    // This is an unchecked cast of the serialized list. A missing list becomes an empty one, so
    // the sheet shows no rows instead of failing.
    List<TicketType> types = (List<TicketType>) args.getSerializable(ARG_TYPES);
    adapter.updateCategories(args.getString(ARG_SELECTED), types != null ? types : new ArrayList<TicketType>());

    RecyclerView recyclerView = view.findViewById(R.id.category_list_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
  }

  /**
   * Holds the factory and tag, reached through the static Companion field.
   */
  public static final class Companion {
    private Companion() {
    }

    /**
     * The tag is the plain class name, so every instance shares it.
     */
    public final String getFragmentTag() {
      return CategoryListFragment.class.getSimpleName();
    }

    /**
     * The types come already narrowed to those the seat may take with its current (bundled or
     * not) type, so bundled only tells that state.
     */
    public final CategoryListFragment newInstance(String row, String seat, int ticketId,
                                                  ArrayList<TicketType> ticketTypes, String selectedType,
                                                  boolean bundled) {
      Bundle args = new Bundle();
      args.putString(ARG_ROW, row);
      args.putString(ARG_SEAT, seat);
      args.putInt(ARG_TICKET_ID, ticketId);
      // ArrayList is Serializable, which lets the list go in whole.
      args.putSerializable(ARG_TYPES, ticketTypes);
      args.putString(ARG_SELECTED, selectedType);
      CategoryListFragment fragment = new CategoryListFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
