/*
 * An empty subclass that takes all its behavior from AbstractUpgradeActivity.
 */
package com.lanrador.restorereflectretry;

import com.lanrador.choicescript.AbstractUpgradeActivity;

public class UpgradeActivity extends AbstractUpgradeActivity {
}
