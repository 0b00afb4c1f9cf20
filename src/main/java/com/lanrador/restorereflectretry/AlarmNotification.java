/*
 * Declares an empty subclass, so AbstractAlarmNotification supplies all of its behavior.
 */
package com.lanrador.restorereflectretry;

import com.lanrador.choicescript.AbstractAlarmNotification;

public class AlarmNotification extends AbstractAlarmNotification {
}
