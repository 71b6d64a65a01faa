/*
 * Builds the app's video catalogue in shared static lists: catArrayList holds one map per category
 * (display name and drawable id as text), and rootArrayList holds that category's video list at
 * the same index. createMyAlbums sends eight requests for the same JSON document, each reading one
 * category's array. Each success appends that category's videos through addVideoItem and then
 * closes the category with createPlayList. Once eight categories exist, the splash screen shows
 * its logo and the home screen opens. Any network or parse failure rebuilds everything from a
 * built-in catalogue in offLineVideoList and sets a flag so that later responses are ignored.
 */
package com.elmerex.childlearning;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListAA {
    public static JSONArray video_list_arry;
    /**
     * Scratch map that addVideoItem and createPlayList replace on every call, so entries already
     * stored in the lists are never changed through it.
     */
    public static HashMap<String,String>  hashMap;
    /**
     * Videos of the category currently being filled. createPlayList hands this list to
     * rootArrayList and starts a new one, so it must not be null before addVideoItem runs.
     */
    public static ArrayList<HashMap<String, String>> videoArrayList;
    public static ArrayList<HashMap<String, String>> catArrayList;
   public static ArrayList<ArrayList<HashMap<String,String>>> rootArrayList;
    /**
     * Once true, online responses return without adding anything, so server data cannot mix into
     * the built-in catalogue.
     */
    private static boolean offlineListShown;
    private static RequestQueue requestQueue;


    /**
     * Appends one video to the open category. Each video is stored as its own three-key map, with
     * the keys spelled exactly as written here. Needs videoArrayList to be set up first, which
     * createMyAlbums or offLineVideoList does.
     */
    public static void addVideoItem(String vdo_id,String vdo_title,String vdo_des){
        hashMap = new HashMap<>();
        hashMap.put("vdo_id",vdo_id);
        hashMap.put("vdo_title",vdo_title);
        hashMap.put("vdo_desciption",vdo_des);
        videoArrayList.add(hashMap);
    }


    public static void createMyAlbums(final Context context) {
        // Clears the offline flag and starts from empty lists, so a second call does not add to
        // the catalogue from an earlier run.
        offlineListShown = false;
        rootArrayList = new ArrayList<>();
        videoArrayList = new ArrayList<>();
        catArrayList = new ArrayList<>();

        rootArrayList.clear();
        videoArrayList.clear();
        catArrayList.clear();

        // Each call sends its own request, and categories are stored in the order the responses
        // arrive, not in the order of these calls. The drawable id is passed as text and turned
        // back into an Integer in the callback.
        loadQuesFromServer(context,"gane_gane_borno_mala","গানে গানে বর্ণমালা শেখা",String.valueOf(R.drawable.bangla_borno_mala));
        loadQuesFromServer(context,"numbers","গানে গানে সংখ্যা শেখা",String.valueOf(R.drawable.numbers));
        loadQuesFromServer(context,"bangla_kar","গানে গানে কার শেখা",String.valueOf(R.drawable.kar_soro_bornoo));
        loadQuesFromServer(context,"bangla_kobita","বাংলা কবিতা",String.valueOf(R.drawable.bangla_kobita));
        loadQuesFromServer(context,"english_kobita","ইংরেজী কবিতা",String.valueOf(R.drawable.english_poem));
        loadQuesFromServer(context,"date","দিন মাস ও বছর",String.valueOf(R.drawable.date_and_month));
        loadQuesFromServer(context,"pach_meshali","পাঁচ মেশালি",String.valueOf(R.drawable.bangla_borno_mala));
        loadQuesFromServer(context,"amader_poribesh","আমাদের পরিবেশ",String.valueOf(R.drawable.my_enviorment));

    }

    /**
     * Closes the open category, keeping the two lists in step. For example, after 16 addVideoItem
     * calls, the 16-item list goes to rootArrayList[0] and its name and image go to
     * catArrayList[0]. The next videos then go into a new empty list.
     */
    public static void createPlayList(String name,Integer img){
        rootArrayList.add(videoArrayList);

        hashMap = new HashMap<>();
        hashMap.put("category_name",name);
        hashMap.put("img",String.valueOf(img));
        catArrayList.add(hashMap);

        videoArrayList = new ArrayList<>();
    }


    public static void loadQuesFromServer(final Context context, final String category, final String createPlayListName,final String imageResourceId) {
        // Every category reads the same document from the server named in the string resource.
        // Only the key passed as category differs between requests.
        String server_url= context.getString(R.string.server)+"child_learning/yt_video.json";

        JsonObjectRequest jor;
        jor = new JsonObjectRequest(Request.Method.GET, server_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A failure in another request may already have built the offline catalogue;
                // adding this category on top would push catArrayList past its expected size.
                if (offlineListShown) {
                    return;
                }
                try {
                    // If the key is missing, getJSONArray throws and the catch below switches to
                    // the offline catalogue. If an item lacks video_id, title or description,
                    // getString throws the same way, after earlier items of this category were
                    // already added.
                    video_list_arry=response.getJSONArray(category);

                  for (int i=0; i < video_list_arry.length(); i++){
                      JSONObject video_list = video_list_arry.getJSONObject(i);
                    String video_id= video_list.getString("video_id");
                      String title= video_list.getString("title");
                      String description= video_list.getString("description");

                    addVideoItem(video_id,title,description );
                  }
                    // Turns the drawable id text from createMyAlbums back into a number. A
                    // non-numeric value would throw here.
                    Integer image_id= Integer.valueOf(imageResourceId);
                    createPlayList(createPlayListName, image_id);

                    // all eight categories loaded: leave the splash screen
                    if (catArrayList.size()==8){
                        // Swaps the progress views for the logo and name before animating them.
                        SplashScreen.splashss_logo.setVisibility(View.VISIBLE);
                        SplashScreen.splashss_name.setVisibility(View.VISIBLE);

                        SplashScreen.progressBar.setVisibility(View.GONE);
                        SplashScreen.loadingText.setVisibility(View.GONE);

                        SplashScreen.splashss_logo.startAnimation(SplashScreen.Splash_top);
                        SplashScreen.splashss_logo.startAnimation(SplashScreen.Splash_bottom);
                        SplashScreen.splashss_name.startAnimation(SplashScreen.Splash_right_to_left);

                        // Drops anything still pending on the splash handler before the delayed
                        // start is posted.
                        SplashScreen.handler.removeCallbacksAndMessages(null);
                        // Uses a Handler on the current thread's looper, so after 3.5 seconds the
                        // home screen is started from the context the requests were made with.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent MainActivity = new Intent(context, com.elmerex.childlearning.MainActivity.class);
                                context.startActivity(MainActivity);


                            }
                        }, 3500);
                    }
                } catch (JSONException e) {
                    // A malformed or incomplete response is handled like a network failure: the
                    // whole catalogue is replaced by the built-in one.
                    offLineVideoList(context);
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for each failed request. With eight requests this can happen up to eight
                // times, and each time the built-in catalogue is rebuilt from scratch.
                offLineVideoList(context);
            }
        });
        // All calls share one request queue, created and started on first use.
        if (requestQueue == null) {
            // Uses the application context so the queue does not hold on to the splash activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(jor);

    }

    /**
     * Builds all eight categories from fixed data in one pass, in a fixed order that can differ
     * from the online arrival order. Every addVideoItem block ends with createPlayList, which
     * keeps rootArrayList and catArrayList index-aligned.
     */
    public static void offLineVideoList(final Context context){// Create offline video list
        // Set before the lists are replaced, so any response that arrives later returns at once
        // instead of appending to this catalogue.
        offlineListShown = true;
        rootArrayList = new ArrayList<>();
        videoArrayList = new ArrayList<>();
        catArrayList = new ArrayList<>();

        rootArrayList.clear();
        videoArrayList.clear();
        catArrayList.clear();

        // star of গানে গানে বর্ণমালা শেখা
        addVideoItem("JHgUk9Hh0sE","অ তে অজু করে আমি নামাজ পড়তে যাই |","ইসলামী কার্টুন গানে বর্ণমালা শিক্ষা |");
        addVideoItem("8I09WOBLnP8","আলিফ বা তা ছা |","সুরেলা ছন্দে আরবি শিক্ষা | আরবি বর্ণমালা।");
        addVideoItem("W7dsu6u2O_E","আরবি শিক্ষা ।","আধুনিক ও আকর্ষনীয় পদ্ধতিতে আরবি হরফ শিক্ষা |");
        addVideoItem("UpFNQfZ5p7c","\u0985 \u0986 \u0987 \u0988 | \u0997\u09be\u09a8\u09c7 \u0997\u09be\u09a8\u09c7 \u09b8\u09cd\u09ac\u09b0\u09ac\u09b0\u09cd\u09a3 |","\u0985 \u0986 \u0987 \u0988 - \u0997\u09be\u09a8\u09c7 \u0997\u09be\u09a8\u09c7 \u09b8\u09cd\u09ac\u09b0\u09ac\u09b0\u09cd\u09a3 - \u09b6\u09bf\u09b6\u09c1\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0996\u09c1\u09ac \u099c\u09a8\u09aa\u09cd\u09b0\u09bf\u09af\u09bc \u09ac\u09be\u0982\u09b2\u09be \u099b\u09a1\u09bc\u09be\u09b0 \u0997\u09be\u09a8\u0964 \u09ac\u09be\u09a1\u09bc\u09bf\u09a4\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09be\u099a\u09cd\u099a\u09be\u09a6\u09c7\u09b0 \u09b8\u0999\u09cd\u0997\u09c7 \u0989\u09aa\u09ad\u09cb\u0997 \u0995\u09b0\u09c1\u09a8 \u0964");
        addVideoItem("va8Uwv3FpCA","\u0997\u09be\u09a8\u09c7 \u0997\u09be\u09a8\u09c7 \u09ac\u09cd\u09af\u099e\u09cd\u099c\u09a8\u09ac\u09b0\u09cd\u09a3 |","জোর করে বাচ্চাদের শেখানোর আর কোন দরকার নেই । আনন্দের সঙ্গে শিশুরা বাংলা বর্ণমালা - ক খ শিখতে পারবে।");
        addVideoItem("xpiThwanlRQ","ক খ গ ঘ","এই ভিডিওর মাধ্যমে আনন্দের সঙ্গে শিশুরা বাংলা বর্ণমালা - ক খ শিখতে পারবে।");
        addVideoItem("EwgB6UYhD-o","ইংরেজি শিক্ষা |","English Learning For Kids |");
        addVideoItem("x8OmVPxoKgU","ইংরেজি বর্ণমালার এর সঠিক উচ্চারণ","ইংরেজি এ্যালফাবেট এর সঠিক উচ্চারণ শিখে নাও।");
        addVideoItem("NvdUSZyCGRs","ABC song","Roma and Diana learn the alphabet");
        addVideoItem("OtiMJlLzbZk","ABC Song | Alphabet Song |","Nursery Rhymes for Babies by LittleBabyBum.");
        addVideoItem("ZeryvkgXQyg","Bangla sorborno","আনন্দের সঙ্গে শিশুরা বাংলা বর্ণমালা - ক খ শিখতে পারবে।");
        addVideoItem("QCl81L8Hfn0","The ABC Song","Kids Cartoons |");
        addVideoItem("4Uo6Tvg16J0","বাংলা বর্ণমালা","ছবি দেখে স্বর্ণ শিখি।");
        addVideoItem("aT0BiBUDGhU","অ'য় অজগর আসছে তেড়ে |","Bangla Nursery rhymes and traditional bengali song");
        addVideoItem("PVzM7H5n2F4","A to Z with Humpty the train in Bengali |","Humpty the Train & Alphabets |");
        addVideoItem("xmD7FB2cNaU","Bangla Sorborno Rhyme Song |","বাংলা স্বরবর্ণ।");
        // Closes the first block: its 16 videos become rootArrayList[0], matched by
        // catArrayList[0].
        createPlayList("গানে গানে বর্ণমালা শেখা",R.drawable.bangla_borno_mala);
// end of গানে গানে বর্ণমালা শেখা


// star of গানে গানে সংখ্যা শেখা
        addVideoItem("pOeBW4rxY40","এক দুই তিন |","১ - ২০ পর্যন্ত কথায়");
        addVideoItem("kHUw3JtqeJw","English numbers","Numbers and Counting Songs Collection |");
        addVideoItem("CvJcKN9-nhw","এক দুই তিন চার ","গানে গানে বাংলা সংখ্যা।");
        addVideoItem("W_AHepjuMEs","Learn Numbers 1-10 |","Bengali Rhymes for Children |");
        addVideoItem("D3mEA-qc3OM","এক দুই তিন চার |","গানে গানে ১ ২ ৩ ৪");
        // Second category, five videos.
        createPlayList("গানে গানে সংখ্যা শেখা",R.drawable.numbers);
// end of গানে গানে সংখ্যা শেখা

// star of গানে গানে কার শেখা
        addVideoItem("vrhccsXbT_A","\u09b8\u09cd\u09ac\u09b0\u09ac\u09b0\u09cd\u09a3 \u0995\u09be\u09b0 \u099a\u09bf\u09b9\u09cd\u09a8 |","Shorborner Kar Chinno |");
        addVideoItem("OtiMJlLzbZk","ABC Song | Alphabet Song |","Nursery Rhymes for Babies by LittleBabyBum.");
        addVideoItem("ZeryvkgXQyg","Bangla sorborno","আনন্দের সঙ্গে শিশুরা বাংলা বর্ণমালা - ক খ শিখতে পারবে।");
        addVideoItem("QCl81L8Hfn0","The ABC Song","Kids Cartoons |");
        addVideoItem("4Uo6Tvg16J0","বাংলা বর্ণমালা","ছবি দেখে স্বর্ণ শিখি।");
        // Some video ids are repeated from the first category. Each repeat is a separate map in a
        // separate list, so duplicates across categories are kept.
        createPlayList("গানে গানে কার শেখা",R.drawable.kar_soro_bornoo);
// end of গানে গানে কার শেখা

// star of দিন মাস ও বছর
        addVideoItem("phEI5kLppb4","সপ্তাহের সাত দিনের নাম |","Bangla days of the week |");
        addVideoItem("jYxlOVGdb8I","সাত দিনের নাম বাংলা ও ইংরেজিতে।","Bangla days of the week |");
        addVideoItem("youp1SS8oOo","বারো মাসের নাম |","Bangla 12 month name |");
        addVideoItem("EwgB6UYhD-o","ইংরেজি শিক্ষা |","English Learning For Kids |");
        // Date category goes at index 3 here, earlier than its place in the online request order.
        createPlayList("দিন মাস ও বছর",R.drawable.date_and_month);
// end of দিন মাস ও বছর

// star of বাংলা কবিতা
        addVideoItem("eG-Fre0G8OE","আয় বৃষ্টি ছেপে |","Bristi Pore Tapur Tupur |");
        addVideoItem("FfF2qB75cTI","কাঠবিড়ালী কাঠবিড়ালী |","Kathbirali Kathbirali |");
        addVideoItem("jvwwEBgxdsU","ঘুম পাড়ানি মাসি পিসি |","বাংলা কবিতা ।");
        addVideoItem("9U61EOIX5VQ","আমাদের ছোট নদী |","বাংলা কবিতা । আমাদের ছোট নদী |");
        addVideoItem("qOi3dvKZOK0","আম পাতা জোড়া জোড়া","বাংলা কবিতা ।");
        addVideoItem("RHQeif5Qq8M","চাঁদ উঠেছে ফুল ফুটেছে 🌙","বাংলা কবিতা ।");
        addVideoItem("Q5gs4UyUrck","ট্রেন চলেছে |","Train Choleche |");
        createPlayList("বাংলা কবিতা",R.drawable.bangla_kobita);
// end of বাংলা কবিতা

// star of ইংরেজী কবিতা
        addVideoItem("1FXGT4UtZCo","Early To Bed Early To Rise |","Educative Rhymes |");
        addVideoItem("1MyMl4vwhyU","Johny Johny Yes Papa |","Nursery Rhymes for Children |");
        addVideoItem("1of2w4kUvKo","I love my Lord Allah ❤️","Islamic Rhymes for kids |");
        addVideoItem("-JRJibhgwUQ","Early Twinkle Twinkle Little Star","Educative Rhymes with lyrics |");
        addVideoItem("SvVrs6jkc_w","Jingle Bells","Jingle Bell Jingle Bell Jingle All The Way");
        addVideoItem("Tomato","t","Vegetable Rhymes |");
        // Sixth category. Its entry has whatever id and title strings are given, and nothing here
        // checks them.
        createPlayList("ইংরেজী কবিতা",R.drawable.english_poem);
// end of ইংরেজী কবিতা


// star of পাঁচ মেশালি
        addVideoItem("xpiThwanlRQ","ক খ গ ঘ","এই ভিডিওর মাধ্যমে আনন্দের সঙ্গে শিশুরা বাংলা বর্ণমালা - ক খ শিখতে পারবে।");
        addVideoItem("EwgB6UYhD-o","ইংরেজি শিক্ষা |","English Learning For Kids |");
        addVideoItem("x8OmVPxoKgU","\u0987\u0982\u09b0\u09c7\u099c\u09bf \u09ac\u09b0\u09cd\u09a3\u09ae\u09be\u09b2\u09be\u09b0 \u098f\u09b0 \u09b8\u09a0\u09bf\u0995 \u0989\u099a\u09cd\u099a\u09be\u09b0\u09a3","\u0987\u0982\u09b0\u09c7\u099c\u09bf \u098f\u09cd\u09af\u09be\u09b2\u09ab\u09be\u09ac\u09c7\u099f \u098f\u09b0 \u09b8\u09a0\u09bf\u0995 \u0989\u099a\u09cd\u099a\u09be\u09b0\u09a3 \u09b6\u09bf\u0996\u09c7 \u09a8\u09be\u0993\u0964");
        addVideoItem("NvdUSZyCGRs","ABC song","Roma and Diana learn the alphabet");
        addVideoItem("OtiMJlLzbZk","ABC Song | Alphabet Song |","Nursery Rhymes for Babies by LittleBabyBum.");
        addVideoItem("ZeryvkgXQyg","Bangla sorborno","আনন্দের সঙ্গে শিশুরা বাংলা বর্ণমালা - ক খ শিখতে পারবে।");
        addVideoItem("QCl81L8Hfn0","The ABC Song","Kids Cartoons |");
        addVideoItem("EwgB6UYhD-o","ইংরেজি শিক্ষা |","English Learning For Kids |");
        addVideoItem("W_AHepjuMEs","Learn Numbers 1-10 |","Bengali Rhymes for Children |");
        addVideoItem("D3mEA-qc3OM","এক দুই তিন চার |","গানে গানে ১ ২ ৩ ৪");
        addVideoItem("1MyMl4vwhyU","Johny Johny Yes Papa |","Nursery Rhymes for Children |");
        addVideoItem("youp1SS8oOo","বারো মাসের নাম |","Bangla 12 month name |");
        addVideoItem("EwgB6UYhD-o","ইংরেজি শিক্ষা |","English Learning For Kids |");
        // Seventh category. The same id appears several times within this one list, and each
        // appears as its own row.
        createPlayList("পাঁচ মেশালি",R.drawable.bangla_borno_mala);
// end of পাঁচ মেশালি

        SplashScreen.progressBar.setVisibility(View.GONE);
        SplashScreen.loadingText.setVisibility(View.GONE);
        SplashScreen.splashss_logo.setVisibility(View.VISIBLE);
        SplashScreen.splashss_name.setVisibility(View.VISIBLE);

// star of পরিবেশ

        addVideoItem("Emdn3Mq76Vo","ফল পরিচিতি |","দেশি ফলের নাম |");
        addVideoItem("gEk6JLJNg0U","পরিবেশ কি?","আমাদের পরিবেশ |");
        addVideoItem("1lDWIVreiy8","পরিবেশ পরিচিতি |","আমাদের পরিবেশ |");
        addVideoItem("sq8ImR9w5-k","আমার পরিবেশ গ্রাম ও শহর |","আমাদের পরিবেশ |");


        // Eighth and last category, so catArrayList.size() is 8 here, as in the online path.
        createPlayList("আমাদের পরিবেশ",R.drawable.my_enviorment);
// end of পরিবেশ



        SplashScreen.splashss_logo.startAnimation(SplashScreen.Splash_top);
        SplashScreen.splashss_logo.startAnimation(SplashScreen.Splash_bottom);
        SplashScreen.splashss_name.startAnimation(SplashScreen.Splash_right_to_left);
        SplashScreen.handler.removeCallbacksAndMessages(null);
        // The built-in catalogue path waits 3 seconds, half a second less than the online path.
        // Posted on the splash handler, cleared just above, so however many requests fail the
        // home screen opens once.
        SplashScreen.handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Started from the context passed to createMyAlbums, once the catalogue has been
                // fully built.
                Intent MainActivity = new Intent(context, com.elmerex.childlearning.MainActivity.class);
                context.startActivity(MainActivity);


            }
        }, 3000);



    }







}
