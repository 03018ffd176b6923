package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A header above the face oval and a message below it, for the ready screen and similar screens.
 * Its root slides by xFraction, which the screen's slide animations drive.
 */
public final class FeedbackCenterContentFragment extends Fragment {
    private static final String HEADER = "header";
    private static final String MESSAGE = "message";
    private static final String SCREEN_TYPE = "screenType";
    private static final String OVAL_TOP = "ovalTop";
    private static final String OVAL_BOTTOM = "ovalBottom";

    /** Content of the next screen made without its own arguments. */
    private static String defaultHeader = "";
    private static String defaultMessage = "";
    private static ScreenType defaultScreenType = ScreenType.GENERIC;

    TextView headerText;
    TextView messageText;

    enum ScreenType {
        GENERIC,
        READY_OVAL
    }

    static void setContent(String header, String message, ScreenType screenType) {
        defaultHeader = header;
        defaultMessage = message;
        defaultScreenType = screenType;
    }

    static FeedbackCenterContentFragment newInstance(String header, String message, ScreenType screenType, float ovalTop, float ovalBottom) {
        FeedbackCenterContentFragment fragment = new FeedbackCenterContentFragment();
        Bundle arguments = new Bundle();
        arguments.putString(HEADER, header);
        arguments.putString(MESSAGE, message);
        arguments.putString(SCREEN_TYPE, screenType.name());
        arguments.putFloat(OVAL_TOP, ovalTop);
        arguments.putFloat(OVAL_BOTTOM, ovalBottom);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        AnimatedRelativeLayout root = new AnimatedRelativeLayout(getActivity());
        headerText = new TextView(getActivity());
        headerText.setGravity(Gravity.CENTER);
        headerText.setText(arguments.getString(HEADER, defaultHeader));
        headerText.setTextColor(ColorUtil.getHeaderColor(getActivity()));
        messageText = new TextView(getActivity());
        messageText.setGravity(Gravity.CENTER);
        messageText.setText(arguments.getString(MESSAGE, defaultMessage));
        messageText.setTextColor(ColorUtil.getMessageColor(getActivity()));
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On the ready screen the texts frame the oval: the header ends at its top, the message
        // starts at its bottom.
        if (ScreenType.valueOf(arguments.getString(SCREEN_TYPE, defaultScreenType.name())) == ScreenType.READY_OVAL) {
            headerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            headerParams.bottomMargin = Math.round(root.getResources().getDisplayMetrics().heightPixels - arguments.getFloat(OVAL_TOP));
            messageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            messageParams.topMargin = Math.round(arguments.getFloat(OVAL_BOTTOM));
        } else {
            headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        root.addView(headerText, headerParams);
        root.addView(messageText, messageParams);
        return root;
    }
}
