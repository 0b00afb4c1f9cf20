/*
 * Adds no members, so all behavior comes unchanged from AbstractAchievementsActivity.
 */
package com.lanrador.restorereflectretry;

import com.lanrador.choicescript.AbstractAchievementsActivity;

public class AchievementsActivity extends AbstractAchievementsActivity {
}
