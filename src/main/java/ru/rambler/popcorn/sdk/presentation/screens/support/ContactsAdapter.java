/*
 * Shows a list of Contact objects as four kinds of rows. getItemViewType maps each contact's type
 * to a view type from 1 to 4, createContactViewHolder inflates the matching layout and holder, and
 * bindContact passes the contact at that position to the holder's bind. Every holder binds its
 * views, receives the AppComponent from SdkComponentHolder and registers itself through
 * component.addListener; its applyTheme method recolors the row. Data and social rows forward taps
 * to the one OnContactClickListener given to the adapter, while none and title rows take no
 * clicks.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.support.ViewTinter;

public class ContactsAdapter extends RecyclerView.Adapter {

    /**
     * Null until setContacts is called; getItemCount then reports zero rows, so no other method
     * reads it.
     */
    private List<Contact> contacts;
    /**
     * Shared by every data and social network holder this adapter creates.
     */
    private OnContactClickListener listener;

    public ContactsAdapter(OnContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }

    public ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View view;

        // Each case must match a value returned by getItemViewType; for example, an EMAIL contact
        // yields 3 and gets a DataContactViewHolder built from list_item_contact.
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the row view itself.
                view = inflater.inflate(R.layout.list_item_none, parent, false);
                return new NoneContactViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.list_item_title, parent, false);
                return new TitleContactViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.list_item_contact, parent, false);
                // Only the clickable row kinds, 3 and 4, receive the listener.
                return new DataContactViewHolder(view, listener);
            case 4:
                view = inflater.inflate(R.layout.list_item_social_network, parent, false);
                return new SocialNetworkContactViewHolder(view, listener);
            default:
                // Only 1 to 4 are accepted, so any other view type reaching this method throws.
                throw new IllegalArgumentException("Unsupported view type:" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is created by createContactViewHolder, and all its
        // results extend ContactViewHolder.
        bindContact((ContactViewHolder) holder, position);
    }

    public void bindContact(ContactViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so contacts is non-null here.
        holder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    // View types: 1 - none, 2 - title, 3 - data contact, 4 - social network
    @Override
    public int getItemViewType(int position) {
        Contact contact = contacts.get(position);

        // PHONE, EMAIL and LINK share type 3 and tell themselves apart by icon in
        // DataContactViewHolder.bind. The six social network types share type 4 and get their
        // caption and icon in SocialNetworkContactViewHolder.bind.
        switch (contact.getType()) {
            case NONE:
                return 1;
            case TITLE:
                return 2;
            case PHONE:
            case EMAIL:
            case LINK:
                return 3;
            case FACEBOOK:
            case VK:
            case INSTAGRAM:
            case TWITTER:
            case TELEGRAM:
            case ODNOKLASSNIKI:
                return 4;
        }

        // Reached only for a type none of the cases lists; the adapter's default view type is then
        // used.
        return super.getItemViewType(position);
    }

    public void setContacts(List<Contact> contacts) {
        // The caller's list is kept as given, so later changes to it by the caller show only after
        // another notify call.
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Base for all four row holders; each subclass supplies bind and the listener's applyTheme.
     */
    public static abstract class ContactViewHolder extends RecyclerView.ViewHolder implements AppComponent.CardScheduleListener {

        /**
         * Set during construction by injectContactViewHolder through ContactViewHolderInjector.
         */
        AppComponent component;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // Runs inside the superclass constructor, before the subclass constructor body. A
            // subclass @BindView field with its own initializer would overwrite the bound view
            // once this returns.
            ButterKnife.bind(this, itemView);
            // Must come before addListener, since component is null until this injection.
            SdkComponentHolder.getComponent().injectContactViewHolder(this);
            component.addListener(this);
        }
        public abstract void bind(Contact contact);
    }

    /**
     * no contacts
     */
    public static class NoneContactViewHolder extends ContactViewHolder {

        @BindView(R.id.title)
        KassaTextView labelTextView;

        public NoneContactViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Contact contact) {
            // Shows the contact's own value, the text to display when there are no contacts.
            labelTextView.setText(contact.getValue());
        }

        @Override
        public void applyTheme(ThemeColors colors, ColorSchemeExtra colorScheme) {
            // Uses the label color; TitleContactViewHolder below uses the title color instead.
            labelTextView.setTextColor(colors.getLabelColor());
        }

    }

    /**
     * Title item
     */
    public static class TitleContactViewHolder extends ContactViewHolder {

        @BindView(R.id.label)
        KassaTextView labelTextView;

        public TitleContactViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Contact contact) {
            // The contact's value is the section heading text.
            labelTextView.setText(contact.getValue());
        }

        @Override
        public void applyTheme(ThemeColors colors, ColorSchemeExtra colorScheme) {
            labelTextView.setTextColor(colors.getTitleColor());
        }

    }

    /**
     * Simple contact. Can be phone, email, url
     */
    public static class DataContactViewHolder extends ContactViewHolder {

        @BindView(R.id.image)
        ImageView imageView;

        @BindView(R.id.title)
        KassaTextView labelTextView;

        /**
         * The inflated row's root view; set in the constructor after the superclass has bound the
         * other views.
         */
        View rootView;

        private OnContactClickListener listener;

        public DataContactViewHolder(View itemView, OnContactClickListener listener) {
            super(itemView);
            this.rootView = itemView;
            this.listener = listener;
        }

        @Override
        public void bind(Contact contact) {
            labelTextView.setText(contact.getValue());
            // Replaced on every bind so that a recycled row reports the contact it now shows, not
            // an earlier one.
            rootView.setOnClickListener(view -> onContactClicked(contact, view));

            ViewTinter.tintImage(imageView);
            component.addListener(this);

            // Only these three types are routed to this holder by getItemViewType.
            switch (contact.getType()) {
                case PHONE:
                    imageView.setImageResource(R.drawable.ic_action_call);
                    break;
                case EMAIL:
                    imageView.setImageResource(R.drawable.ic_action_mail);
                    break;
                case LINK:
                    imageView.setImageResource(R.drawable.ic_action_link);
                    break;
            }
        }

        private void onContactClicked(Contact contact, View view) {
            listener.onClick(contact);
        }

        @Override
        public void applyTheme(ThemeColors colors, ColorSchemeExtra colorScheme) {
            labelTextView.setTextColor(colors.getLabelColor());
            imageView.setColorFilter(colors.getIconColor());
        }

    }

    /**
     * Social network contact
     */
    public static class SocialNetworkContactViewHolder extends ContactViewHolder {

        @BindView(R.id.image)
        ImageView imageView;

        @BindView(R.id.title)
        KassaTextView labelTextView;

        View rootView;

        private OnContactClickListener listener;

        public SocialNetworkContactViewHolder(View itemView, OnContactClickListener listener) {
            super(itemView);
            this.rootView = itemView;
            this.listener = listener;
        }

        @Override
        public void bind(Contact contact) {

            // override click listener
            rootView.setOnClickListener(view -> onContactClicked(contact, view));

            // -1 means no matching type, so a type without a case leaves the caption and icon from
            // the previous binding.
            int captionId = -1;
            int iconId = -1;

            switch (contact.getType()) {
                case FACEBOOK:
                    captionId = R.string.profile_auth_fb;
                    iconId = R.drawable.ic_social_facebook;
                    break;
                case VK:
                    captionId = R.string.profile_auth_vk;
                    iconId = R.drawable.ic_social_vk;
                    break;
                case INSTAGRAM:
                    captionId = R.string.profile_auth_instagram;
                    iconId = R.drawable.ic_social_instagram;
                    break;
                case TWITTER:
                    captionId = R.string.profile_auth_tw;
                    iconId = R.drawable.ic_social_twitter;
                    break;
                case TELEGRAM:
                    captionId = R.string.profile_auth_telegram;
                    iconId = R.drawable.ic_social_telegram;
                    break;
                case ODNOKLASSNIKI:
                    captionId = R.string.profile_auth_ok;
                    iconId = R.drawable.ic_social_ok;
                    break;

            }

            if (captionId != -1) {
                // The caption is the network's name from string resources; the contact's value is
                // not shown and is only passed on when the row is tapped.
                labelTextView.setText(rootView.getContext().getString(captionId));
            }

            if (iconId != -1) {
                imageView.setImageResource(iconId);
            }
        }

        private void onContactClicked(Contact contact, View view) {
            // The contact's value, for example a profile URL, reaches SupportFragment through this
            // listener.
            listener.onClick(contact);
        }

        @Override
        public void applyTheme(ThemeColors colors, ColorSchemeExtra colorScheme) {
            // Only the caption is recolored; the network icon keeps its own colors.
            labelTextView.setTextColor(colors.getLabelColor());
        }

    }

    /**
     * Receives the tapped contact from data and social network rows.
     */
    public interface OnContactClickListener {
        void onClick(Contact contact);
    }
}
