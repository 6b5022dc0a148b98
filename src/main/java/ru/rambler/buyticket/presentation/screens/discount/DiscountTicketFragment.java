/*
 * Lets the user pick a discount ticket type for each seat in the current order and shows the
 * resulting price. The fragment is the view of a Moxy-managed DiscountTicketPresenter, built from
 * the host activity's OrderIntention. The presenter pushes data in through showDiscounts,
 * showTotal, showDiscountAvailable and showDiscountResult. Tapping a seat row in DiscountAdapter
 * opens a CategoryListFragment dialog; its choice comes back through selectTicketType, updates the
 * adapter and goes on to the presenter. The host activity must implement ScreenView, and the
 * shared order state is reset whenever the view is destroyed.
 */
package ru.rambler.buyticket.presentation.screens.discount;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Campaign;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.buyticket.presentation.screens.discount.adapter.DiscountAdapter;
import ru.rambler.buyticket.presentation.screens.discount.model.DiscountItem;
import ru.rambler.buyticket.presentation.screens.discount.model.DiscountTicketData;
import ru.rambler.buyticket.presentation.screens.discount.presenter.DiscountTicketPresenter;
import ru.rambler.buyticket.presentation.screens.discount.presenter.DiscountTicketView;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.kassa.format.PriceFormatter;

public final class DiscountTicketFragment extends MvpAppCompatFragment implements ScreenAccessor, TicketCountView, DiscountTicketView {
  public static final Companion factory = new Companion(null);
  /**
   * Assigned by DiscountTicketFragment$$PresentersBinder using createPresenter. getPresenter
   * throws if it is read before that.
   */
  @InjectPresenter
  public DiscountTicketPresenter presenter;
  /**
   * Created in setupCategoryList. selectTicketType and showDiscounts throw if they run before
   * onViewCreated.
   */
  public DiscountAdapter adapter;
  private RecyclerView categoryRecyclerView;
  private KassaTextView finalPriceTextView;
  private KassaTextView oldPriceTextView;
  private CardView agreementView;
  private ConstraintLayout bannerView;
  private HashMap findViewCache;

  public final DiscountTicketPresenter getPresenter() {
    DiscountTicketPresenter discountTicketPresenter = this.presenter;
    if (discountTicketPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    return discountTicketPresenter;
  }

  /**
   * Moxy calls this when it needs a new presenter. The OrderIntention passed in is null if the
   * fragment has no host activity.
   */
  @ProvidePresenter
  public final DiscountTicketPresenter createPresenter() {
    return new DiscountTicketPresenter(getOrderIntention());
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
    return layoutInflater.inflate(R.layout.fragment_discount_ticket, viewGroup, false);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, bundle);
    // setupToolbar and setupCategoryList both read getView(), which is already set once
    // onViewCreated runs.
    ButterKnife.bind(this, view);
    setupToolbar();
    setupCategoryList();
    // bindViews must follow setupCategoryList and must find the presenter already bound, because
    // its closing showTotal call reads both the price views it creates and the presenter's total.
    bindViews(view);
    Button button = (Button) view.findViewById(R.id.pay_button);
    // The pay button is optional in the layout. When present, pressing it asks the presenter to
    // load data.
    if (button != null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view2) {
          DiscountTicketFragment.this.getPresenter().loadData();
        }
      });
    }
  }

  private final void bindViews(View view) {
    View findViewById = view.findViewById(R.id.final_price_text_view);
    Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById(R.id.final_price_text_view)");
    this.finalPriceTextView = (KassaTextView) findViewById;
    View findViewById2 = view.findViewById(R.id.old_price_text_view);
    Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "view.findViewById(R.id.old_price_text_view)");
    this.oldPriceTextView = (KassaTextView) findViewById2;
    View findViewById3 = view.findViewById(R.id.agreement_view);
    Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "view.findViewById(R.id.agreement_view)");
    this.agreementView = (CardView) findViewById3;
    View findViewById4 = view.findViewById(R.id.banner_view);
    Intrinsics.checkExpressionValueIsNotNull((Object) findViewById4, "view.findViewById(R.id.banner_view)");
    this.bannerView = (ConstraintLayout) findViewById4;
    CardView cardView = this.agreementView;
    if (cardView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("agreementView");
    }
    cardView.setOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public final void onClick(View view2) {
        DiscountTicketFragment discountTicketFragment = DiscountTicketFragment.this;
        DiscountAgreementActivity.AgreementLauncher launcher = DiscountAgreementActivity.Companion;
        FragmentActivity activity = DiscountTicketFragment.this.getActivity();
        if (activity == null) {
          Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) activity, "activity!!");
        // The application context only names the target class in the Intent. startActivity is
        // still called on the fragment.
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "activity!!.applicationContext");
        OrderIntention state = DiscountTicketFragment.this.getOrderIntention();
        Order3 orderDetails;
        Campaign campaign;
        String description;
        // Each link in the chain from state to order to campaign may be null. Any null gives a
        // null description, which is passed on unchanged to the agreement screen.
        if (state != null && (orderDetails = state.getOrder()) != null && (campaign = orderDetails.getCampaign()) != null) {
          description = campaign.getDescription();
        } else {
          description = null;
        }
        discountTicketFragment.startActivity(launcher.newIntent(applicationContext, description));
      }
    });
    ConstraintLayout constraintLayout = this.bannerView;
    if (constraintLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bannerView");
    }
    constraintLayout.setOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public final void onClick(View view2) {
        // The banner opens the family ticket details screen.
        DiscountTicketFragment.this.startActivity(new Intent(DiscountTicketFragment.this.getActivity(), (Class<?>) FamilyTicketDetailsActivity.class));
      }
    });
    OrderIntention state = getOrderIntention();
    // Without an order state the total shows 0.0. showTotal then compares this value with the
    // presenter's total to decide whether to show an old price.
    showTotal(state != null ? state.getFinalPrice() : 0.0);
  }

  private final void setupCategoryList() {
    Context context = getActivity();
    // The layout manager gets the activity as its context, which is null if the fragment is
    // detached.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    View view = getView();
    if (view == null) {
      Intrinsics.throwNpe();
    }
    View findViewById = view.findViewById(R.id.categoryRecyclerView);
    Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view!!.findViewById(R.id.categoryRecyclerView)");
    this.categoryRecyclerView = (RecyclerView) findViewById;
    RecyclerView recyclerView = this.categoryRecyclerView;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("categoryRecyclerView");
    }
    recyclerView.setLayoutManager(layoutManager);
    FragmentActivity activity = getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }
    Intrinsics.checkExpressionValueIsNotNull((Object) activity, "activity!!");
    Context applicationContext = activity.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "activity!!.applicationContext");
    // onTicketChanged runs when a row asks for a type choice. list holds the candidate types, and
    // z is passed unchanged to the dialog.
    this.adapter = new DiscountAdapter(applicationContext, this) {
      @Override
      public void onTicketChanged(Ticket2 orderTicket, List<? extends TicketType> list, boolean z) {
        Intrinsics.checkParameterIsNotNull(orderTicket, "orderTicket");
        String str = null;
        try {
          // without a given list, the presenter's ticket types for this seat are used
          if (list == null) {
            // The map is keyed by Ticket2, so the lookup depends on the row's ticket matching one
            // of the presenter's keys by equals and hashCode.
            Map<Ticket2, List<TicketType>> ticketTypes = DiscountTicketFragment.this.getPresenter().getTicketTypesByOrder();
            if (ticketTypes != null) {
              List<TicketType> types = ticketTypes.get(orderTicket);
              if (types != null) {
                List<TicketType> filtered = new ArrayList<>();
                for (TicketType ticketType : types) {
                  // Only available types are offered. For example, three types with one
                  // unavailable give a two-entry list.
                  if (ticketType.isAvailable()) {
                    filtered.add(ticketType);
                  }
                }
                list = filtered;
              } else {
                list = null;
              }
            } else {
              list = null;
            }
          }
          TicketType type = orderTicket.getType();
          // str is always null here, so name is null when the ticket has no type.
          String name = type != null ? type.getName() : str;
          CategoryListFragment.Companion companion = CategoryListFragment.Companion;
          String row = orderTicket.getTitle();
          Intrinsics.checkExpressionValueIsNotNull((Object) row, "orderTicket.row");
          String seat = orderTicket.getDescription();
          Intrinsics.checkExpressionValueIsNotNull((Object) seat, "orderTicket.seat");
          // If list is still null at this point (no map, or no entry for the ticket), the
          // ArrayList copy throws, the catch below prints the stack trace, and no dialog opens.
          CategoryListFragment dialog = companion.newInstance(row, seat, orderTicket.getId(), new ArrayList<TicketType>(list), name, z);
          // The dialog reports the chosen type back to this fragment through selectTicketType.
          dialog.setListener(DiscountTicketFragment.this);
          FragmentManager fragmentManager = DiscountTicketFragment.this.getFragmentManager();
          // With no fragment manager, the dialog is built but never shown.
          if (fragmentManager != null) {
            dialog.show(fragmentManager, CategoryListFragment.Companion.getFragmentTag());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    RecyclerView recyclerView2 = this.categoryRecyclerView;
    if (recyclerView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("categoryRecyclerView");
    }
    DiscountAdapter discountAdapter = this.adapter;
    if (discountAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    recyclerView2.setAdapter(discountAdapter);
  }

  private final void setupToolbar() {
    // The host's shared toolbar is hidden, and this screen's own toolbar is used instead without
    // becoming the action bar.
    ScreenView screenView = getScreenView();
    if (screenView != null) {
      screenView.hideToolbar();
    }
    View view = getView();
    if (view == null) {
      Intrinsics.throwNpe();
    }
    Toolbar toolbar = (Toolbar) view.findViewById(R.id.ticket_discount_toolbar);
    toolbar.setTitle(R.string.discount_tickets_title);
    Intrinsics.checkExpressionValueIsNotNull((Object) toolbar, "toolbar");
    Drawable navigationIcon = toolbar.getNavigationIcon();
    // The toolbar must have a navigation icon, or this throws before the tint and listener are
    // set.
    if (navigationIcon == null) {
      Intrinsics.throwNpe();
    }
    navigationIcon.setColorFilter(getResources().getColor(R.color.discount_ticket_toolbar_back_button_color), PorterDuff.Mode.SRC_ATOP);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public final void onClick(View view2) {
        // The back arrow does not pop the screen. It asks the presenter to refresh the view.
        DiscountTicketFragment.this.getPresenter().refreshView();
      }
    });
  }

  @Override
  public void showTotal(double price) {
    KassaTextView kassaTextView = this.finalPriceTextView;
    if (kassaTextView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("finalPriceTextView");
    }
    kassaTextView.setText(getResources().getString(R.string.layout_tickets_info_and_pay_price, PriceFormatter.format(price)));
    DiscountTicketPresenter discountTicketPresenter = this.presenter;
    if (discountTicketPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    double totalAmount = discountTicketPresenter.getTotalAmount();
    if (totalAmount > price) {
      KassaTextView kassaTextView2 = this.oldPriceTextView;
      if (kassaTextView2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("oldPriceTextView");
      }
      // 0 is View.VISIBLE.
      kassaTextView2.setVisibility(0);
      KassaTextView kassaTextView3 = this.oldPriceTextView;
      if (kassaTextView3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("oldPriceTextView");
      }
      Resources resources = getResources();
      int i = R.string.layout_tickets_info_and_pay_price;
      DiscountTicketPresenter discountTicketPresenter2 = this.presenter;
      if (discountTicketPresenter2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      kassaTextView3.setText(resources.getString(i, PriceFormatter.format(discountTicketPresenter2.getTotalAmount())));
      return;
    }
    KassaTextView kassaTextView4 = this.oldPriceTextView;
    if (kassaTextView4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("oldPriceTextView");
    }
    // 8 is View.GONE, so the view also takes no layout space.
    kassaTextView4.setVisibility(8);
  }

  @Override
  public void resetView() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  @Override // ru.rambler.buyticket.presentation.screens.discount.TicketCountView
  public void selectTicketType(String str, int i2) {
    DiscountAdapter discountAdapter = this.adapter;
    if (discountAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    discountAdapter.updateTicketType(str, i2);
    DiscountTicketPresenter discountTicketPresenter = this.presenter;
    if (discountTicketPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    DiscountAdapter discountAdapter2 = this.adapter;
    if (discountAdapter2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    discountTicketPresenter.applyOrderTickets(discountAdapter2.getOrderTickets(), i2);
  }

  @Override
  public void showDiscounts(Map<DiscountTicketData, ? extends List<? extends TicketType>> map) {
    List<DiscountTicketData> orderTickets = new ArrayList<>();
    Set<DiscountTicketData> keys;
    List<DiscountTicketData> keyList;
    if (map == null || (keys = map.keySet()) == null || (keyList = CollectionsKt.toList(keys)) == null) {
      keyList = CollectionsKt.emptyList();
    }
    orderTickets.addAll(keyList);
    DiscountAdapter discountAdapter = this.adapter;
    if (discountAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    // Items are set before the loop so that selectTicketType below can find each ticket in the
    // adapter.
    discountAdapter.setItems(new ArrayList<DiscountItem>(orderTickets));
    for (DiscountTicketData discountTicketData : orderTickets) {
      TicketType selectedDiscount = discountTicketData.getSelectedDiscount();
      String name = null;
      // Only tickets that already have a named discount are reapplied. Each reapplied ticket calls
      // the presenter's applyOrderTickets once, so three such tickets mean three calls.
      if ((selectedDiscount != null ? selectedDiscount.getName() : null) != null) {
        TicketType selectedDiscount2 = discountTicketData.getSelectedDiscount();
        if (selectedDiscount2 != null) {
          name = selectedDiscount2.getName();
        }
        selectTicketType(name, discountTicketData.getUpdatedOrderTicket().getId());
      }
    }
  }

  @Override
  public void showDiscountAvailable(boolean z) {
    ConstraintLayout constraintLayout = this.bannerView;
    if (constraintLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bannerView");
    }
    constraintLayout.setVisibility(z ? 0 : 8);
  }

  /**
   * Casts the host activity. A host that does not implement ScreenView throws ClassCastException,
   * and a detached fragment gives null.
   */
  public ScreenView getScreenView() {
    return (ScreenView) getActivity();
  }

  public OrderIntention getOrderIntention() {
    ScreenView screenView = getScreenView();
    return screenView != null ? screenView.getState() : null;
  }

  @Override
  public void showDiscountResult(Order3 order) {
    Intrinsics.checkParameterIsNotNull(order, "order");
    ScreenView screenView = getScreenView();
    if (screenView != null) {
      OrderIntention state = screenView.getState();
      if (state != null) {
        state.setOrder(order);
      }
    }
    ScreenView screenView2 = getScreenView();
    if (screenView2 != null) {
      screenView2.navigateTo(this);
    }
  }

  @Override
  public OrderIntention getRouter() {
    return getOrderIntention();
  }

  @Override
  public ScreenView getHostActivity() {
    return getScreenView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    OrderIntention state = getOrderIntention();
    if (state != null) {
      state.reset();
    }
    clearFindViewByIdCache();
  }

  public void clearFindViewByIdCache() {
    HashMap hashMap = this.findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Returns a fresh fragment with no arguments. All of its data comes from the host activity's
     * state.
     */
    public final DiscountTicketFragment newInstance() {
      return new DiscountTicketFragment();
    }
  }
}
