/*
 * Declares no members of its own, so AbstractStatsActivity provides all of its behavior.
 */
package com.lanrador.restorereflectretry;

import com.lanrador.choicescript.AbstractStatsActivity;

public class StatsActivity extends AbstractStatsActivity {
}
