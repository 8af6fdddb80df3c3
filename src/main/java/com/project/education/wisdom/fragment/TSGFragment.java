/*
 * Shows nine library tiles and opens a different screen for each one tapped. onCreateView inflates
 * the layout, finds each tile by id and registers the fragment itself as the click listener for
 * all of them. onClick then matches the clicked view's id to choose the activity to start, and
 * adds a "title" extra for four of them.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioActivity;
import com.project.education.wisdom.ui.jiaocaiLibrary.JiaoCaiCustomActivity;
import com.project.education.wisdom.ui.jiaofuLibrary.TutorCustomActivity;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.ui.periodicalLibrary.PeriodicalCustomActivity;

public class TSGFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the most recently built intent. It is reassigned on every tap and read only within the
     * same onClick case.
     */
    Intent intent;
    /**
     * The nine tile fields are set once in onCreateView and are used there only to register the
     * listener.
     */
    private RelativeLayout relativeLayout1;
    private RelativeLayout relativeLayout2;
    private RelativeLayout relativeLayout3;
    private RelativeLayout relativeLayout4;
    private RelativeLayout relativeLayout5;
    private RelativeLayout relativeLayout6;
    private RelativeLayout relativeLayout7;
    private RelativeLayout relativeLayout8;
    private RelativeLayout relativeLayout9;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to container.
        View view = inflater.inflate(R.layout.fragment_class_tushuguan, container, false);

        relativeLayout1 = view.findViewById(R.id.library_content__dongman);
        relativeLayout2 = view.findViewById(R.id.library_content__huiben);
        relativeLayout3 = view.findViewById(R.id.library_content__mingjia);
        relativeLayout4 = view.findViewById(R.id.library_content__bidu);
        relativeLayout5 = view.findViewById(R.id.library_content__langdu);
        relativeLayout6 = view.findViewById(R.id.library_content__tushu);
        relativeLayout7 = view.findViewById(R.id.library_content__jiaocai);
        relativeLayout8 = view.findViewById(R.id.library_content__jiaofu);
        relativeLayout9 = view.findViewById(R.id.library_content__qikan);

        // All tiles share this one listener, so each id found above needs a matching case in
        // onClick or a tap on that tile does nothing.
        relativeLayout1.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        relativeLayout4.setOnClickListener(this);
        relativeLayout5.setOnClickListener(this);
        relativeLayout6.setOnClickListener(this);
        relativeLayout7.setOnClickListener(this);
        relativeLayout8.setOnClickListener(this);
        relativeLayout9.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, not by which field holds the view. Ids without a case fall to
        // default and are ignored.
        switch (v.getId()) {
            case R.id.library_content__dongman:
                // This case builds its intent from getContext() and the others use getActivity();
                // both resolve to the host while the fragment is attached.
                intent = new Intent(getContext(), AnimateCustomActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__huiben:
                intent = new Intent(getActivity(), PaintCustomActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__mingjia:
                intent = new Intent(getActivity(), MingJiaActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__bidu:
                // Opens SetBookActivity, whose views SetBookActivity_ViewBinding fills in.
                intent = new Intent(getActivity(), SetBookActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__langdu:
                intent = new Intent(getActivity(), AudioActivity.class);
                // Four screens receive a fixed "title" extra: this one and the textbook, tutoring
                // and periodical cases below. The other five are started with no extras.
                intent.putExtra("title", "朗读馆");
                startActivity(intent);
                break;
            case R.id.library_content__tushu:
                intent = new Intent(getActivity(), LibraryActivity.class);
                startActivity(intent);
                break;
            case R.id.library_content__jiaocai:
                intent = new Intent(getActivity(), JiaoCaiCustomActivity.class);
                intent.putExtra("title", "教材馆");
                startActivity(intent);
                break;
            case R.id.library_content__jiaofu:
                intent = new Intent(getActivity(), TutorCustomActivity.class);
                intent.putExtra("title", "教辅馆");
                startActivity(intent);
                break;
            case R.id.library_content__qikan:
                intent = new Intent(getActivity(), PeriodicalCustomActivity.class);
                intent.putExtra("title", "期刊馆");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
