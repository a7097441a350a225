/*
 * Shows a two-week mood chart, a horizontal strip of days and the user's sticker progress, and
 * lets the user share a screenshot. onCreate injects the presenter, and onCreateView builds the
 * date range and asks the presenter for graph values. Those come back through updateGraph, which
 * feeds the day strip and the chart from the same index-aligned lists. A live sticker listener is
 * attached in onResume and removed in onPause, and each graph update also runs the one-off check
 * for newly earned stickers.
 */
package br.com.brivavio.gratidao.app.challenges;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.BR;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.adesivos.ListenerAdesivos;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentChallengesBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.AdesivoStatusResponse;
import br.com.brivavio.gratidao.foundation.model.AdesivoVO;
import br.com.brivavio.gratidao.foundation.model.ChallengesCalendar;
import br.com.brivavio.gratidao.foundation.model.RequestGraphVO;
import br.com.brivavio.gratidao.foundation.uiutil.GraphMarkerView;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import xds.com.br.xdsjoatadapter.Adapter.JoatRecyclerAdapter;
import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

/*
 * A simple {@link Fragment} subclass.
 */
public class ChallengesFragment extends Fragment implements ChallengesContract.View, JoatRecyclerAdapter.JoatRecyclerInterface{

    /**
     * Set in onCreateView and used by every UI update, including the async callbacks.
     */
    FragmentChallengesBinding binding;
    private JoatRecyclerAdapter recyclerAdapter;
    /**
     * Kept so that onPause removes the exact listener instance that onResume registered.
     */
    private ValueEventListener adesivosListener;
    @Inject
    ChallengesPresenter presenter;
    /**
     * The chart entries and two-digit day labels from the last updateGraph call, in day-strip
     * order. They are null until the first response and are read by markerOnToday and
     * itemRecyclerClick.
     */
    private List<Entry> graphEntryList;
    private List<String> daysOfCalendar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes this fragment in as the contract view and fills the presenter field. It must run
        // here because onCreateView already calls the presenter.
        DaggerChallengesComponent.builder()
                .appComponent(GratidaoApplication.getInstance().getAppComponent())
                .challengesModule(new ChallengesModule(this))
                .build().inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChallengesBinding.inflate(inflater, container, false);
        binding.chart.setNoDataText("");

        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        // The range runs from the Sunday before this week's Sunday to this week's Saturday,
        // fourteen days. For example, on a Wednesday the helper steps back three days to Sunday;
        // the start is seven days before that and the end six days after.
        Date date = getFirstDayOfWeekDate(Calendar.SUNDAY);

        RequestGraphVO requestGraphVO = new RequestGraphVO(formater.format(subtractDays(date, 7)), formater.format(addDays(date, 6)),
                ProfileSingleton.getInstance().getUserTag(getContext()));
        // The adapter has to exist before the request goes out, because updateGraph fills it.
        setDayRecyclerView();
        presenter.getGraphValues(requestGraphVO);
        setOnClickShareProgress();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registered on each resume, so the sticker text updates live only while the screen is
        // in front.
        setAdesivoListener();
    }

    /**
     * Sends the same fourteen-day request as onCreateView without rebuilding the day strip
     * adapter.
     */
    public void refreshData(){
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        Date date = getFirstDayOfWeekDate(Calendar.SUNDAY);

        RequestGraphVO requestGraphVO = new RequestGraphVO(formater.format(subtractDays(date, 7)), formater.format(addDays(date, 6)),
                ProfileSingleton.getInstance().getUserTag(getContext()));
        presenter.getGraphValues(requestGraphVO);
    }

    /**
     * Walks back one day at a time from now until the weekday matches. The result keeps the
     * current time of day, and it is today when today already matches.
     */
    public static Date getFirstDayOfWeekDate(int firstDay) {
        Calendar c = new GregorianCalendar();
        while (c.get(Calendar.DAY_OF_WEEK) != firstDay) {
            c.add(Calendar.DATE, -1);
        }
        return c.getTime();
    }

    public static Date addDays(Date date, int days)
    {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);

        return cal.getTime();
    }

    public static Date subtractDays(Date date, int days)
    {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, -days);

        return cal.getTime();
    }

    /**
     * With a non-reversed horizontal layout, position 0 is the leftmost day, matching chart entry
     * 0.
     */
    private void setDayRecyclerView(){
        recyclerAdapter = new JoatRecyclerAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.outletChallengesDaysRecyclerView.setLayoutManager(mLayoutManager);
        binding.outletChallengesDaysRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.outletChallengesDaysRecyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * On every change, counts stickers whose status is DONE (ignoring case) and sorts the six
     * known keys into AdesivoStatusResponse fields for data binding. Other keys are counted but
     * bound to nothing.
     */
    private void setAdesivoListener(){
        adesivosListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The raw map only detects a missing node; when it is null, neither the text nor
                // the bound status changes.
                Map<String, AdesivoVO> adesivoVOMap = (Map<String, AdesivoVO>) dataSnapshot.getValue();
                AdesivoStatusResponse adesivoStatusResponse = new AdesivoStatusResponse();
                int countDone = 0;
                //Se o valor dos adesivos não for nulo
                if (adesivoVOMap != null) {
                    //Percorre todos os adesivos
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        //Pega um adesivo no DataSnapshot e transforma em um objeto do tipo AdesivoVO
                        AdesivoVO adesivoVO = postSnapshot.getValue(AdesivoVO.class);
                        if(adesivoVO.getStatus().equalsIgnoreCase("DONE")){countDone++;}
                        if (postSnapshot.getKey().equalsIgnoreCase("desafio7dias")) {
                            adesivoStatusResponse.setDesafio7dias(adesivoVO);
                        } else if (postSnapshot.getKey().equalsIgnoreCase("desafio21dias")) {
                            adesivoStatusResponse.setDesafio21dias(adesivoVO);
                        } else if (postSnapshot.getKey().equalsIgnoreCase("saudeFisica")) {
                            adesivoStatusResponse.setSaudeFisica(adesivoVO);
                        } else if (postSnapshot.getKey().equalsIgnoreCase("saudePsicologica")) {
                            adesivoStatusResponse.setSaudePsicologica(adesivoVO);
                        } else if (postSnapshot.getKey().equalsIgnoreCase("praticante")) {
                            adesivoStatusResponse.setPraticante(adesivoVO);
                        } else if (postSnapshot.getKey().equalsIgnoreCase("social")) {
                            adesivoStatusResponse.setSocial(adesivoVO);
                        }
                    }
                    // Zero and one use their own strings. Two or more are built as the prefix
                    // string, then the count, then the suffix string.
                    if(countDone == 0){
                        binding.outletChallengeHowManyAdesivosText.setText(R.string.challenges_none_adesivos);
                    } else if (countDone == 1){
                        binding.outletChallengeHowManyAdesivosText.setText(R.string.challenges_one_adesivo);
                    } else {
                        binding.outletChallengeHowManyAdesivosText.setText(getString(R.string.challenges_you_unlocked)
                                + countDone
                                + getString(R.string.challenges_adesivos));
                    }
                    binding.setAdesivoStatus(adesivoStatusResponse);
                    adesivoVOMap.clear();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        presenter.getAdesivosDatabaseReference().addValueEventListener(adesivosListener);
    }

    private void setGraph(final List<Entry> entries, final List<String> labels){

        LineDataSet dataSet = new LineDataSet(entries, "Humor");
        dataSet.setColor(getResources().getColor(R.color.cardview_dark_background));
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        binding.chart.setData(lineData);

        GraphMarkerView mv = new GraphMarkerView(getContext(), R.layout.marker_chart);
        mv.setChartView(binding.chart);
        binding.chart.setHighlightPerTapEnabled(true);

        binding.chart.setMarker(mv);

        // Pinning the left axis to 0–100 keeps line heights comparable between loads.
        binding.chart.getAxisLeft().setAxisMaximum(100f);
        binding.chart.getAxisLeft().setAxisMinimum(0f);
        binding.chart.getAxisLeft().setDrawLabels(false);
        binding.chart.getAxisLeft().setDrawGridLines(false);
        binding.chart.getAxisLeft().setDrawZeroLine(true);


        binding.chart.getAxisRight().setDrawLabels(false);
        binding.chart.getAxisRight().setDrawGridLines(false);


        binding.chart.getXAxis().setDrawLabels(false);
        binding.chart.getXAxis().setEnabled(false);
        binding.chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        XAxis xval = binding.chart.getXAxis();
        xval.setGranularity(1f);
        xval.setDrawLabels(true);

        // The x value is an entry index, truncated to an int to look up the label. An index
        // outside the list is logged and gives an empty label.
        xval.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String label = "";

                try {
                    label = labels.get(((int) value));
                } catch (Exception error) {
                    Log.e("Teste", "getFormattedValue: ", error);
                }

                return label;
            }

        });
        binding.chart.getDescription().setEnabled(false);
        binding.chart.getLegend().setEnabled(false);
        // After the redraw, the scroll container jumps to its right end, and then today's point is
        // highlighted.
        binding.chart.invalidate();
        binding.outletChallengesScrollChart.fullScroll(View.FOCUS_RIGHT);
        markerOnToday();
    }

    /**
     * Finds today's two-digit day of month among the labels and highlights the entry at that
     * position. If several labels match, the last one wins; if none match, the first entry is
     * highlighted.
     */
    private void markerOnToday(){
        int todayIndex = 0;
        int daysIndex = 0;
        SimpleDateFormat formater = new SimpleDateFormat("dd");
        String today = formater.format(new Date());
        for(String day : daysOfCalendar){
            if(day.equals(today)){
                todayIndex = daysIndex;
            }
            daysIndex++;
        }
        Entry entry = graphEntryList.get(todayIndex);
        binding.chart.highlightValue(entry.getX(), entry.getY(), 0);
    }

    private void setOnClickShareProgress(){
        binding.outletChallengesShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot();
            }
        });
    }

    //Checa se tem permissão de escrita no armazenamento do smartphone
    public  boolean isStoragePermissionGranted() {
        // From API 23 on, write access is a runtime permission. When it is missing, a request with
        // code 1 is started and false is returned, so this screenshot is skipped and the user must
        // tap again. Older versions return true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d("UserVO", "Permissão");
                return true;
            } else {
                Log.d("UserVO", "Permissão negada");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            Log.v("UserVO", "Permissão");
            return true;
        }
    }

    //Tira screenshot
    private void takeScreenshot() {
        Date now = new Date();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(now);
        if(isStoragePermissionGranted()){
            try {
                String mPath = Environment.getExternalStorageDirectory().toString() + "/" + timeStamp + ".jpg";
                // Captures the whole window, not only this fragment. The drawing cache is enabled
                // just for the capture.
                View rootView = getActivity().getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                File imageFile = new File(mPath);
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                int quality = 100;
                // Flushing and closing before sharing ensures the whole JPEG is written when
                // another app reads the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
                shareProgress(imageFile);

            } catch (Throwable e) {
                // Any failure is only printed, and the share sheet is not opened.
                e.printStackTrace();
            }

        }
    }

    /**
     * Binds each day to the row layout through the rowDayOfWeek variable, keeping the chart's
     * order.
     */
    private void setRecyclerViewData(List<ChallengesCalendar> challengesCalendarList){
        List<JoatObject> challengesDaysCalendar = new ArrayList<>();
        for(ChallengesCalendar challengesCalendar : challengesCalendarList){
            challengesDaysCalendar.add(new JoatObject(R.layout.row_challenges_calendar , BR.rowDayOfWeek , challengesCalendar, null));
        }
        recyclerAdapter.setData(challengesDaysCalendar);
    }

    @Override
    public void onError(String error) {
        // The message passed in is ignored. A generic error string is shown, and only while the
        // fragment is visible.
        if (isVisible()) {
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
        }
    }

    @Override
    public void updateGraph(List<Entry> entries, List<String> labels, List<Float> humorYValues) {

        graphEntryList = entries;
        daysOfCalendar = labels;
        List<ChallengesCalendar> challengesCalendarList = new ArrayList<>();

        // getShortWeekdays has an empty slot 0 and Sunday to Saturday in slots 1 to 7. Position i
        // gets slot i+1 for i up to 6 and slot i-6 for i from 7 to 13, so positions 0 and 7 are
        // Sunday and positions 6 and 13 are Saturday. Any position from 14 on gets slot 7.
        String[] namesOfDays = DateFormatSymbols.getInstance().getShortWeekdays();

        for(int i = 0; i < labels.size(); i++){
            ChallengesCalendar challengesCalendar = new ChallengesCalendar(humorYValues.get(i), labels.get(i));
            if (i == 0) {
                challengesCalendar.setWeekDay(namesOfDays[1]);
            } else {
                if(i + 1 < namesOfDays.length){
                    challengesCalendar.setWeekDay(namesOfDays[i + 1]);
                } else {
                    if(i - 6 < namesOfDays.length){
                        challengesCalendar.setWeekDay(namesOfDays[i - 6]);
                    } else {
                        challengesCalendar.setWeekDay(namesOfDays[7]);
                    }
                }
            }
            challengesCalendarList.add(challengesCalendar);
        }

        // The strip and chart are only touched while attached, and the chart also needs an
        // activity for its resources.
        if(!isDetached()){ //fragment detached from acticity ?
            setRecyclerViewData(challengesCalendarList);
            if(getActivity() != null) {
                setGraph(entries, labels);
            }
        }

        // After each graph load, stickers that are DONE but not yet checked get a dialog and are
        // marked checked.
        ListenerAdesivos.getAdesivos(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference depends on the current user's uid, so removal is skipped when signed out
        // or before any listener was registered.
        if(FirebaseAuth.getInstance().getCurrentUser() != null && adesivosListener != null){
            presenter.getAdesivosDatabaseReference().removeEventListener(adesivosListener);
        }
    }

    /**
     * Shares the image as a file URI, with text from the remote config key share_progress_text.
     */
    public void shareProgress(File file){

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpg");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        sharingIntent.putExtra(Intent.EXTRA_TEXT, FirebaseRemoteConfig.getInstance().getString("share_progress_text"));

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_text)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets LeakCanary report this fragment if it is not garbage collected later.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void itemRecyclerClick(int position) {
        Entry entry = graphEntryList.get(position);
        binding.chart.highlightValue(entry.getX(), entry.getY(), 0);
    }

    @Override
    public void itemRecyclerLongClick(int position) {

    }


}
