/*
 * Lists every project row from the local database in a vertical list, with a no-record text when
 * there are none. onCreateView binds the views, styles the title and the fallback text, and fills
 * the list through populate_Projects. Only then does it pass the resulting adapter to GetProjects.
 * On phones it also swaps the activity's navigation icon for a back arrow.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_Projects;
import com.api.optus.Model.GetProjects;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

public class Projects extends Fragment {
    LinearLayout.LayoutParams params;
    TextView txt_title,txtnorecord;
    ImageView imgnav;
    RecyclerView recycler_projects;
    LinearLayoutManager mLayoutManager;
    List<Pojo> list_projects;
    Adapter_Projects mAdapter;
    String qry="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_projects, container, false);
        bind(rootView);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"),Typeface.BOLD);
        populate_Projects();
        // mAdapter is created in populate_Projects, so this call must follow it or GetProjects
        // would receive null.
        new GetProjects(getActivity(),mAdapter).call();
        return rootView;
    }

    private void bind(View rootView) {
        // Only phones get the imgnav icon changed; tablets leave it untouched.
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        txt_title=(TextView)rootView.findViewById(R.id.txt_title);
        txtnorecord=(TextView)rootView.findViewById(R.id.txtnorecord);
        // Full width and a quarter of the screen height, e.g. 400 px on a 1600 px tall screen.
        params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity())/4);
        recycler_projects=(RecyclerView)rootView.findViewById(R.id.recycler_projects);
        mLayoutManager=new LinearLayoutManager(getActivity());
        list_projects=new ArrayList<>();
    }

    private void populate_Projects() {
        // Reads the project table with no query text, whereas the other lists pass a filtered
        // select.
        list_projects= Accessibility.getDbConnect(getActivity()).Get_Records("project","");
        // With no rows, the list is hidden and the no-record text is shown; the adapter is
        // attached either way.
        if(list_projects.size()>0){
            recycler_projects.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        }else{
            recycler_projects.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_projects.setLayoutManager(mLayoutManager);
        mAdapter=new Adapter_Projects(getActivity(),list_projects);
        recycler_projects.setAdapter(mAdapter);
    }
}
