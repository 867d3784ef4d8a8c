/*
 * Maps layouts to their binding classes in two steps: getLayoutId turns the tag a layout's root
 * view carries, such as "layout/activity_home_0", into the R.layout id, and getDataBinder turns
 * that id into a new binding object over the given view. Both switches list the same 33 layouts
 * and must be kept in step; a layout added to one but not the other yields 0 or null.
 * convertBrIdToString answers for the single BR id. The class keeps no state, so its methods can
 * be called in any order.
 */
package android.databinding;

import android.view.View;

import com.belbelia.android.databinding.*;

import fr.verrecchia.belbelia.android.R;

/**
 * Layout id to binding class, as the binding compiler would generate it for the app's layouts.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Builds a fresh binding for one root view, so calling twice for the same view gives two
     * separate objects. The class is chosen by layout id alone, with no check that the view was
     * inflated from that layout. Class names do not always follow layout names: activity_gallery
     * gets EmptyBindingImpl, fragment_practical_documents gets GridBindingImpl, and
     * layout_project_gallery gets ProjectHeaderCardBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_ask_email:
                return new AskEmailBinding(component, view);
            case R.layout.activity_conversation:
                return new ConversationBindingImpl(component, view);
            case R.layout.activity_gallery:
                return new EmptyBindingImpl(component, view);
            case R.layout.activity_gallery_fullscreen:
                return new ViewPagerBindingImpl(component, view);
            case R.layout.activity_home:
                return new HomeBindingImpl(component, view);
            case R.layout.activity_login:
                return new LoginBindingImpl(component, view);
            case R.layout.activity_onboarding:
                return new OnboardingBindingImpl(component, view);
            case R.layout.activity_pdf:
                return new PdfBindingImpl(component, view);
            case R.layout.fragment_container:
                return new SimpleFrameBinding(component, view);
            case R.layout.fragment_conversations:
                return new ConversationsBinding(component, view);
            case R.layout.fragment_gallery:
                return new GalleryBinding(component, view);
            case R.layout.fragment_new_conversation:
                return new NewConversationBinding(component, view);
            case R.layout.fragment_onboarding_page:
                return new OnboardingPageBindingImpl(component, view);
            case R.layout.fragment_practical:
                return new PracticalBindingImpl(component, view);
            case R.layout.fragment_practical_documents:
                return new GridBindingImpl(component, view);
            case R.layout.fragment_practical_services:
                return new GridSecondaryBindingImpl(component, view);
            case R.layout.fragment_project:
                return new ProjectBindingImpl(component, view);
            case R.layout.fragment_web_view:
                return new WebViewBindingImpl(component, view);
            case R.layout.fragment_you:
                return new YouBindingImpl(component, view);
            case R.layout.layout_contact:
                return new ContactBindingImpl(component, view);
            case R.layout.layout_contact_header:
                return new ContactHeaderBinding(component, view);
            case R.layout.layout_conversation:
                return new ConversationItemBinding(component, view);
            case R.layout.layout_gallery_thumbnail:
                return new GalleryThumbnailBinding(component, view);
            case R.layout.layout_message:
                return new ConversationMessageBinding(component, view);
            case R.layout.layout_practical_document:
                return new PracticalDocumentBinding(component, view);
            case R.layout.layout_practical_service:
                return new PracticalServiceBinding(component, view);
            case R.layout.layout_project_bottom:
                return new ProjectBottomBinding(component, view);
            case R.layout.layout_project_gallery:
                return new ProjectHeaderCardBinding(component, view);
            case R.layout.layout_project_header:
                return new ProjectHeaderBinding(component, view);
            case R.layout.layout_project_row:
                return new ProjectRowBinding(component, view);
            case R.layout.layout_project_row_image:
                return new ProjectRowBindingImpl(component, view);
            case R.layout.layout_project_top:
                return new ProjectTopBindingImpl(component, view);
            case R.layout.layout_you_project:
                return new YouProjectBindingImpl(component, view);
        }
        // Any id not listed falls through to null, including the 0 that getLayoutId returns for an
        // unknown tag, so callers must handle a null binding.
        return null;
    }

    // No layout has a <merge> root, so none binds several root views.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Always null, whatever views holds, so a caller binding several root views gets no
        // binding back.
        return null;
    }

    /**
     * Turns a root tag into its layout id. The tag is the layout file name between "layout/" and
     * "_0"; for example, "layout/fragment_you_0" returns R.layout.fragment_you, which
     * getDataBinder then turns into YouBindingImpl. Matching is exact and case-sensitive, so a tag
     * with another suffix such as "_1", or with another prefix, is not recognised.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is turned into 0 before
        // the switch is reached.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_ask_email_0":
                return R.layout.activity_ask_email;
            case "layout/activity_conversation_0":
                return R.layout.activity_conversation;
            case "layout/activity_gallery_0":
                return R.layout.activity_gallery;
            case "layout/activity_gallery_fullscreen_0":
                return R.layout.activity_gallery_fullscreen;
            case "layout/activity_home_0":
                return R.layout.activity_home;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_onboarding_0":
                return R.layout.activity_onboarding;
            case "layout/activity_pdf_0":
                return R.layout.activity_pdf;
            case "layout/fragment_container_0":
                return R.layout.fragment_container;
            case "layout/fragment_conversations_0":
                return R.layout.fragment_conversations;
            case "layout/fragment_gallery_0":
                return R.layout.fragment_gallery;
            case "layout/fragment_new_conversation_0":
                return R.layout.fragment_new_conversation;
            case "layout/fragment_onboarding_page_0":
                return R.layout.fragment_onboarding_page;
            case "layout/fragment_practical_0":
                return R.layout.fragment_practical;
            case "layout/fragment_practical_documents_0":
                return R.layout.fragment_practical_documents;
            case "layout/fragment_practical_services_0":
                return R.layout.fragment_practical_services;
            case "layout/fragment_project_0":
                return R.layout.fragment_project;
            case "layout/fragment_web_view_0":
                return R.layout.fragment_web_view;
            case "layout/fragment_you_0":
                return R.layout.fragment_you;
            case "layout/layout_contact_0":
                return R.layout.layout_contact;
            case "layout/layout_contact_header_0":
                return R.layout.layout_contact_header;
            case "layout/layout_conversation_0":
                return R.layout.layout_conversation;
            case "layout/layout_gallery_thumbnail_0":
                return R.layout.layout_gallery_thumbnail;
            case "layout/layout_message_0":
                return R.layout.layout_message;
            case "layout/layout_practical_document_0":
                return R.layout.layout_practical_document;
            case "layout/layout_practical_service_0":
                return R.layout.layout_practical_service;
            case "layout/layout_project_bottom_0":
                return R.layout.layout_project_bottom;
            case "layout/layout_project_gallery_0":
                return R.layout.layout_project_gallery;
            case "layout/layout_project_header_0":
                return R.layout.layout_project_header;
            case "layout/layout_project_row_0":
                return R.layout.layout_project_row;
            case "layout/layout_project_row_image_0":
                return R.layout.layout_project_row_image;
            case "layout/layout_project_top_0":
                return R.layout.layout_project_top;
            case "layout/layout_you_project_0":
                return R.layout.layout_you_project;
        }
        // 0 stands for no layout, the same answer as for a null tag; getDataBinder has no case for
        // 0 and returns null.
        return 0;
    }

    // The layouts declare no variables: BR holds only _all.
    String convertBrIdToString(int id) {
        // For example, 0 gives "_all" and 1 gives null; every nonzero id counts as unknown.
        return id == 0 ? "_all" : null;
    }
}
