package com.brirevio.ui.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brirevio.R;

public final class PlayerActivity extends AppCompatActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.test_activity_player);
    // A new PlayerFragment2 (the bottom-sheet player, whose sheet needs this coordinator layout) is
    // added only on first creation; when recreated with saved state the restored fragment is kept.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.activity_player_coordinator_layout, new PlayerFragment2())
              .commit();
    }
  }


}
