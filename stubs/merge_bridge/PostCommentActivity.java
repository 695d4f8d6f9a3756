// TEMPORARY build bridge for branch i7 only, NOT part of the app. It stands in for the class literal of
// src/main/java/com/brirovo/dps/Native/Diary/PostCommentActivity.java (issue 4, still excluded in this branch),
// which the learning-plan and daily-report screens name in their comment menu items. It sits outside its
// package path so that the pom's exclude of the real file does not exclude it. The lead deletes this file
// (and its folder) when issue 4's branch, which brings the real class into the build, is merged.
package com.brirovo.dps.Native.Diary;

import androidx.appcompat.app.AppCompatActivity;

public class PostCommentActivity extends AppCompatActivity {
}
