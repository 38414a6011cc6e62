/*
 * Shows the home screen, slides three views in with animations, and opens GameOptionsActivity when
 * the play button is tapped. Views are fetched through findCachedViewById, which keeps an
 * id-to-view map built lazily. Each view found in the layout is therefore looked up only once per
 * activity instance.
 */
package com.pelvetro.tictactoeultimate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashMap;

public final class Home extends AppCompatActivity {

    /**
     * Created on the first lookup and never cleared, so entries outlive any later setContentView
     * call.
     */
    private HashMap<Integer, View> viewCache;

    // Looks up a view by id once and caches it for later calls.
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        // A null result is stored but still reads as a miss, so an id absent from the layout is
        // searched again on every call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any lookup; otherwise findViewById returns null and the casts below
        // fail.
        this.setContentView(R.layout.home_screen);
        ImageView imageView = (ImageView) this.findCachedViewById(ResourceIds.ViewIds.boardView);
        imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
        // The view with this id in home_screen must be an ImageView, or the cast throws
        // ClassCastException.
        imageView = (ImageView) this.findCachedViewById(ResourceIds.ViewIds.textView);
        imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_top));
        Button playButton = (Button) this.findCachedViewById(ResourceIds.ViewIds.playBtn);
        playButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_grow_fade_in_from_bottom));
        ((Button) this.findCachedViewById(ResourceIds.ViewIds.playBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home.this is required because plain this here is the anonymous listener.
                Intent intent = new Intent(Home.this, GameOptionsActivity.class);
                Home.this.startActivity(intent);
            }
        });
    }
}
