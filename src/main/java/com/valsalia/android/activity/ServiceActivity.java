/*
 * Service browser: a single-choice list of service group titles, plus a ServiceListView showing
 * the sub-services of the chosen group. onCreate sets up the list, then fetches all services. On a
 * non-empty result it keeps them in serviceList, fills the list with group nicknames, and checks
 * and shows the first entry. Tapping a title looks the service up by that title and shows its
 * sub-services.
 */
package com.valsalia.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valsalia.android.R;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.StatiUtil;
import com.valsalia.android.model.Result;
import com.valsalia.android.model.Service;
import com.valsalia.android.view.ServiceListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cnodejs.android.md.ui.widget.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServiceActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.recycler_view)
    ServiceListView serviceListView;

    public List<Service> serviceList = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);


        StatiUtil.eventServices(this);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Return the clicked item as a TextView
                CheckedTextView titleView =
                        (CheckedTextView) view.findViewById(R.id.service_list_title);


                titleView.setChecked(true);

                // The clicked row's title text, not its position, picks the group, through
                // listViewSetService.
                listViewSetService(titleView.getText());
            }
        });

        ApiClient.service.getServiceList( new Callback<Result<List<Service>>>() {
            @Override
            public void success(Result<List<Service>> data, Response response) {

                // An empty result leaves serviceList and the list adapter unchanged and only shows
                // the no-more-data toast.
                if(data.getData().size()>0){
                    serviceList = data.getData();
                    SimpleAdapter listAdapter = new SimpleAdapter(
                            ServiceActivity.this,
                            getData(),
                            R.layout.activity_service_grouped_item,
                            new String[] {"title"},
                            new int[] {R.id.service_list_title}
                    );
                    listView.setAdapter(listAdapter);

                    listView.setItemChecked(0, true);

                    // Row 0 is checked and the sub-services for the first service's nickname are
                    // shown, so the detail view is filled without a tap.
                    listViewSetService(serviceList.get(0).getNickname());

                }else{
                    ToastUtils.with(ServiceActivity.this.getBaseContext()).show(R.string.have_no_more_data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastUtils.with(ServiceActivity.this.getBaseContext()).show(R.string.data_load_failed);
            }
        });
    }

    /**
     * Turns the grouped services into SimpleAdapter rows. Each group becomes one map with its
     * nickname under the key "title", which the adapter maps onto service_list_title. For example,
     * two groups give two one-entry maps.
     */
    private List<Map<String, Object>> getData() {


        List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
        List<Service> groups = DataHelper.groupedServices(serviceList);
        for (Service service : groups) {
            Map<String, Object> temp = new HashMap<String, Object>();
            temp.put("title", service.getNickname());
            mData.add(temp);
        }
        return mData;
    }

    public void listViewSetService(CharSequence title){

        Service service = Service.Companion.findService(serviceList,title);


        // When no service matches the title (a null result), the sub-services already shown are
        // left as they were.
        if(service!=null){
            List<Service> subServices           =   DataHelper.getSubServices(service,serviceList);
            serviceListView.setServices(subServices);
        }

    }

    /**
     * Like listViewSetService, but takes the group service directly and skips the title lookup.
     */
    public void setGroupedService(Service mService){
        serviceListView.setServices(DataHelper.getSubServices(mService,serviceList));
    }



}
