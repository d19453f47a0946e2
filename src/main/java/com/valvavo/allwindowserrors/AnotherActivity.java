/*
 * Shows one scene chosen by the "soundName" string extra of the launching intent. For Start and
 * Shut names it hides the picture layout and plays a bundled video through playVideo. For Error
 * names it shows a desktop picture with a draggable error picture and prepares the matching sound
 * in mp. Both touch listeners share the offsetX and offsetY fields, which finger-down sets and
 * each move reads, and they start mp on every touch event; for "Win Xp Error" the listener also
 * leaves a copy behind through addImageAt. The activity is its own billing handler: the options
 * menu hides the remove-ads item while "rem_ads_1" is cached, and the billing callbacks rebuild
 * the menu.
 */
package com.valvavo.allwindowserrors;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import app.windowerror.LaterClickListener;
import app.windowerror.ProceedClickListener;
import app.windowerror.VideoPreparedListener;

import c.b.a.a.a.BillingProcessor;
import c.b.a.a.a.TransactionDetails;

import com.squareup.picasso.Picasso;

/**
 * Passes itself as the IBillingHandler when onCreate builds the BillingProcessor, so billing
 * errors, purchases and restores come back through the callbacks at the end of the class.
 */
public class AnotherActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public VideoView videoView;
    public String videoUri;
    /**
     * Parent of the desktop picture, the error picture and every copy made by addImageAt. The drag
     * code casts each dragged view's layout params to RelativeLayout.LayoutParams, so those views
     * must be direct children of this layout.
     */
    public RelativeLayout rootLayout;
    /**
     * Created only by the Error branches and never started there. The drag listeners start it on
     * touch.
     */
    public MediaPlayer mp;
    /**
     * Distance from the finger to the dragged view's left and top margins, taken on finger-down.
     * Example: leftMargin 100 and rawX 160 give offsetX 60; a later move to rawX 200 sets
     * leftMargin to 200 - 60 = 140, so the view keeps its place under the finger.
     */
    public int offsetX, offsetY;

    //In app billing
    public BillingProcessor billingHelper;
    //end in app Billing
    public SpawnDragListener spawnDragListener;




    /**
     * The ClickableViewAccessibility warning is suppressed because onTouch listeners are set on
     * the error image and never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so the no-title
        // request and the fullscreen flag come first.
        requestWindowFeature(Window. FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN ,
                WindowManager. LayoutParams.FLAG_FULLSCREEN);
        // The views looked up below exist only after this layout is inflated.
        setContentView(R.layout. activity_another );


        //In app Billing
        billingHelper = new BillingProcessor(this, getResources().getString(R.string.inapp_license), this);
        //end in app Billing

        videoView = findViewById(R.id.landScape_video);
        final ImageView desktopImage = findViewById(R.id.desktop_image);
        final ImageView errorImage = findViewById(R.id.error_image);
        rootLayout = findViewById(R.id.relative_layout);

        // Replaces the layout's params with fixed 300 by 150 pixel RelativeLayout params and zero
        // margins. The image starts at the layout's top-left, and the casts in the drag listeners
        // succeed. addImageAt gives copies the same size.
        errorImage.setLayoutParams(new RelativeLayout.LayoutParams(300, 150));


        Intent i = getIntent();
        i.getStringExtra( "uri");
        // soundName must be present, because equals is called on it directly. Every if below is
        // tested, even after a match, but the names are all distinct, so at most one branch runs.
        // A name that matches none leaves the layout's default visibility and mp null.
        String soundPlay = i.getStringExtra( "soundName");


        // Handle all Error Sounds

        if(soundPlay.equals("Win Xp Error")){        //   Xp error spawns copies while dragged

            // Kept in a field so that addImageAt can give every spawned copy this same listener,
            // which lets copies spawn copies of their own when dragged.
            spawnDragListener = new SpawnDragListener();
            errorImage.setOnTouchListener(spawnDragListener);

        }
        else{
            // Every name except "Win Xp Error" gets a plain drag that moves the picture without
            // copying it. That includes the Start and Shut names, whose picture layout is hidden.
            errorImage.setOnTouchListener(new DragListener());
        }


        //      VIDEO VIEW Code
        if(soundPlay.equals("Win 95 Start") ){   //    Win 95 Start
            // Each Start and Shut branch follows the same order: hide the picture layout, show the
            // video view, set videoUri, then call playVideo. playVideo reads videoUri, so the
            // assignment must come first.
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_95_startup;
            playVideo();
        }

        if(soundPlay.equals("Win 95 Shut") ){   //    Win 95 ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_95_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win 95 Error") ){       //    Error
            // Each Error branch shows the picture layout and hides the video view, the reverse of
            // the video branches.
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);

            // Picasso loads both drawables asynchronously into the image views with a null
            // callback, so nothing here waits for or checks the load.
            Picasso.get().load(R.drawable.windows_95_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_95_error).into(errorImage,null);

            // MediaPlayer.create returns a player that is already prepared, so the listeners can
            // call start without a prepare step. It returns null if creation fails.
            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_95_error);


        }


        if(soundPlay.equals("Win 98 Start") ){   //    Win 98 Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_98_startup;
            playVideo();
        }

        if(soundPlay.equals("Win 98 Shut") ){   //    Win 98 ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_98_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win 98 Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_98_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_98_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_98_error);


        }



        if(soundPlay.equals("Win Me Start") ){   //    Win Me Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_me_startup;
            playVideo();
        }

        if(soundPlay.equals("Win Me Shut") ){   //    Win Me ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_me_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win Me Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_me_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_me_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.window_me_error);


        }


        if(soundPlay.equals("Win NT Start") ){   //    Win NT Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_nt_startup;
            playVideo();
        }

        if(soundPlay.equals("Win NT Shut") ){   //    Win NT ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_nt_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win NT Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_nt_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_nt_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_nt_error);


        }



        if(soundPlay.equals("Win 2000 Start") ){   //    Win 2000 Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_2000_startup;
            playVideo();
        }

        if(soundPlay.equals("Win 2000 Shut") ){   //    Win 2000 Shut
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_2000_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win 2000 Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_2000_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_2000_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_2000_error);


        }




        if(soundPlay.equals("Win Xp Start") ){   //    Win Xp Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.xp_startup;
            playVideo();
        }

        if(soundPlay.equals("Win Xp Shut") ){   //    Win Xp ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.xp_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win Xp Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_xp_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_xp_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_xp_error);


        }


        if(soundPlay.equals("Win Longhorn Start") ){   //    Win Longhorn Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_longhorn_startup;
            playVideo();
        }

        if(soundPlay.equals("Win Longhorn Shut") ){   //    Win Longhorn ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_longhorn_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win Longhorn Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_longhorn_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_longhorn_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_vista_error);


        }


        if(soundPlay.equals("Win Vista Start") ){   //    Win Vista Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_vista_startup;
            playVideo();
        }

        if(soundPlay.equals("Win Vista Shut") ){   //    Win Vista ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_vista_shudown;
            playVideo();
        }

        if(soundPlay.equals("Win Vista Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_vista_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_vista_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_vista_error);


        }


        if(soundPlay.equals("Win 7 Start") ){   //    Win 7 Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_7_startup;
            playVideo();
        }

        if(soundPlay.equals("Win 7 Shut") ){   //    Win 7 ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_7_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win 7 Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_7_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_7_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_7_error);


        }

        if(soundPlay.equals("Win 8 Start") ){   //    Win 8 Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_8_startup;
            playVideo();
        }

        if(soundPlay.equals("Win 8 Shut") ){   //    Win 8 ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_8_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win 8 Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_8_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_8_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_8_error);


        }


        if(soundPlay.equals("Win 10 Start") ){   //    Win 10 Start
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_10_startup;
            playVideo();
        }

        if(soundPlay.equals("Win 10 Shut") ){   //    Win 10 ShutDown
            rootLayout.setVisibility(View. GONE);
            videoView.setVisibility(View.VISIBLE);
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.windows_10_shutdown;
            playVideo();
        }

        if(soundPlay.equals("Win 10 Error") ){       //    Error
            rootLayout.setVisibility(View. VISIBLE);
            videoView.setVisibility(View. GONE);
            Picasso.get().load(R.drawable.windows_10_desktop).into(desktopImage,null);
            Picasso.get().load(R.drawable.win_10_error).into(errorImage,null);

            mp = MediaPlayer.create(getApplicationContext(), R.raw.windows_10_error);


        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated before the check below, because findItem can only find items that
        // are already in the menu.
        getMenuInflater().inflate(R.menu.menu_items, menu);

        // Hides the remove-ads item when billingHelper.cachedProducts.includesProduct reports true
        // for "rem_ads_1". The billing callbacks call invalidateOptionsMenu so that this check runs
        // again.
        if (billingHelper.cachedProducts.includesProduct("rem_ads_1")) {
            MenuItem item = menu.findItem(R.id.action_rem_ads);
            item.setVisible(false);
        }

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the app's store page with an ACTION_VIEW intent built from a web URI. This item
        // returns true here instead of falling through to the superclass.
        if (id == R.id.action_rate) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.valvavo.allwindowserrors");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=com.valvavo.allwindowserrors")));
            }

            return true;
        }

        if (id == R.id.action_rem_ads) {

            // Only builds and shows the dialog. What each button does is left to the listener
            // objects, each constructed with this activity.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

            dialogBuilder.setTitle("Remove Ads");
            dialogBuilder.setMessage("Remove the advertisements from this app permanently...");
            dialogBuilder.setPositiveButton("Proceed", new ProceedClickListener(this));
            dialogBuilder.setNegativeButton("Later", new LaterClickListener(this));
            dialogBuilder.show();

        } else if (id == R.id.action_share) {


            String sharebody="Download All Windows Errors App:\n\n https://play.google.com/store/apps/details?id=com.valvavo.allwindowserrors";
            String shareSub="Subject Here";
            // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app each
            // time. The subject and body go in as the standard extras.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        } else if (id == R.id.action_privacy) {


            // Opens the privacy page in whatever app handles ACTION_VIEW for that web URI.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/allwindowserrors"));
            startActivity(browserIntent);

        }



        // The remove-ads, share and privacy items do their work above and still return the
        // superclass result. Only the rate item returns true itself.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the touched view by rewriting its margins. It uses the shared offset fields, so the
     * offset set on finger-down must come from the same gesture that the moves belong to.
     */
    private class DragListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View view, MotionEvent event){
            // Raw coordinates are screen-based. Down and move both use them, so the difference
            // between screen and parent coordinates cancels in X - offsetX as long as the parent
            // does not move.
            final int X = (int)event.getRawX();
            final int Y = (int)event.getRawY();

            // Runs on every touch event, not only on finger-down. A player that is already playing
            // keeps playing, and one that has finished restarts from the beginning.
            mp.start();


            // Masking drops the pointer-index bits, so multi-touch pointer events match their case
            // labels instead of falling through every case.
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
                    // Measured against the current margins. On the first touch both margins are
                    // the zero values set in onCreate.
                    offsetX = X - lParams.leftMargin;
                    offsetY = Y - lParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin = X - offsetX;
                    layoutParams.topMargin = Y - offsetY;
                    // The negative right and bottom margins give the view room beyond the layout's
                    // right and bottom edges, so it keeps its 300 by 150 size near those edges.
                    layoutParams.rightMargin = -250;
                    layoutParams.bottomMargin = -250;
                    view.setLayoutParams(layoutParams);
                    break;
            }

            // Asks the parent to redraw after the margins change, including on events that changed
            // nothing.
            rootLayout.invalidate();
            return true;
        }

    }
    /**
     * Works like DragListener, except that every move event first leaves a copy of the picture at
     * the old position. The number of copies grows with the number of move events, not with the
     * distance dragged.
     */
    private class SpawnDragListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            final int X = (int) event.getRawX();
            final int Y = (int) event.getRawY();

            mp.start();


            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    offsetX = X - lParams.leftMargin;
                    offsetY = Y - lParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // leave a copy of the error window behind at the old position
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Reads the margins before they are overwritten below, so the copy lands
                    // exactly where the view was before this move step.
                    addImageAt(layoutParams.leftMargin, layoutParams.topMargin);
                    // addView puts the new copy on top of its siblings. Bringing the dragged view
                    // forward keeps it drawn above the copy just left behind.
                    view.bringToFront();
                    layoutParams.leftMargin = X - offsetX;
                    layoutParams.topMargin = Y - offsetY;
                    layoutParams.rightMargin = -250;
                    layoutParams.bottomMargin = -250;
                    view.setLayoutParams(layoutParams);
                    break;
            }


            rootLayout.invalidate();
            return  true;
        }
    }



    /**
     * Adds one more error picture to rootLayout with its top-left margin at (x, y) in pixels. It
     * has the same 300 by 150 size and the same spawning listener as the original.
     */
    public final void addImageAt(int x, int y) {
        ImageView imageView = new ImageView(this);
        // Always uses the XP error drawable, matching the only branch that installs
        // spawnDragListener.
        imageView.setImageResource(R.drawable.win_xp_error);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnTouchListener(spawnDragListener);
        // The view must be added before its layout params are read. A freshly built ImageView has
        // none until addView gives it the RelativeLayout's default params, which the next line
        // casts.
        rootLayout.addView(imageView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        // Same fixed 300 by 150 pixel size that onCreate gives the original error image, so copies
        // match it.
        layoutParams.width = 300;
        layoutParams.height = 150;
        imageView.setLayoutParams(layoutParams);
    }


    /**
     * Plays the video named by videoUri in videoView, which the caller must already have made
     * visible. Any exception from setting the URI or starting playback is shown as a short toast
     * instead of being thrown.
     */
    public final void playVideo() {
        // Creating MediaController
        MediaController mediaController= new MediaController(this);
        mediaController.setAnchorView(videoView);
        // The controller is attached but hidden, so no playback controls appear over the video.
        mediaController.setVisibility(View.GONE);


        videoView.setMediaController(mediaController);
        // The prepared listener gets this activity. It is registered before the URI is set, so it
        // is in place before preparation can finish.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));


        // linkage between VideoView and media controller
        try {   videoView.setMediaController(mediaController);
            // The URI string built in onCreate is parsed here. An empty or unparsable videoUri
            // would surface through the catch block below.
            videoView.setVideoURI(Uri.parse(videoUri));

            // VideoView waits until the media is prepared before playback actually begins, so
            // start can be called straight after setting the URI.
            videoView.start();
        } catch (Exception e) {
            // Uses the exception message as-is. A null message would show as "Error: null".
            Toast.makeText(this, "Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        // frees the error sound's player; video names leave mp null
        if (mp != null) {
            // Released before the superclass teardown. The player is not used again after this
            // point.
            mp.release();
        }
        super.onDestroy();
    }

    //InApp Billing
    public static void startRemoveAdsPurchase(AnotherActivity activity) {
        // Static and given the activity, so code holding only an AnotherActivity reference can
        // start the purchase of "rem_ads_1". The activity is both the purchase context and the
        // owner of billingHelper.
        activity.billingHelper.purchase(activity, "rem_ads_1");
    }
    //End InApp Billing

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // billingHelper.handleActivityResult returning true means it consumed this result. Only
        // unconsumed results reach super.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
        {
            // Reached only when the billing helper did not take the result. The menu refresh that
            // follows runs in both cases.
            super.onActivityResult(requestCode, resultCode, data);
        }

        //Set rem_ads button visible false if purchase success
        invalidateOptionsMenu();
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        // Shows a toast only when a Throwable is supplied. An error that comes with just a code
        // shows nothing.
        if (throwable != null) {
            Toast.makeText(this, throwable.getMessage() + " " + errorCode, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails tdetails) {

        // Confirms the purchase to the user before the menu is rebuilt, which hides the remove-ads
        // item once the product is cached.
        Toast.makeText(this, "Purchase successful", Toast.LENGTH_SHORT).show();

        invalidateOptionsMenu();

    }

    @Override
    public void onPurchaseHistoryRestored() {
        // refresh the menu so the remove-ads item reflects the purchase state
        invalidateOptionsMenu();
    }

    @Override
    public void onBillingInitialized() {
    }

}
