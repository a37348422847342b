package com.pelmerex.se123paystubs.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R

import kotlin.jvm.JvmStatic

/**
 * to handle all type of permission check and request
 * @category Permission
 */
object PermissionUtils {
  /**
   * Both request methods use this code, so permission results come back under it.
   */
  const val PERMISSION_REQUEST_CODE = 2303

  /**
   * request permission using fragment instance
   * @param fragment Fragment
   * @param permissionArray Array<out String?>?
   */
  @JvmStatic fun requestPermissionsFromFragment(
      fragment: Fragment?,
      permissionArray: Array<out String?>?
  ) {
    if (fragment != null && permissionArray != null && permissionArray.isNotEmpty()) {
      // No dialog is shown when every permission is already held.
      if (checkPermissionsGranted(fragment.context, permissionArray)) return
      // Runtime requests exist only from API 23. Below that, permissions are granted at install.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        fragment.requestPermissions(permissionArray, PERMISSION_REQUEST_CODE)
      }
    }
  }

  /**
   * request permission using activity instance
   * @param activity Activity?
   * @param permissionArray Array<out String>?
   */
  @JvmStatic fun requestPermissionsFromActivity(
      activity: Activity?,
      permissionArray: Array<out String>?
  ) {
    if (activity != null && permissionArray != null && permissionArray.isNotEmpty()) {
      if (!activity.isDestroyed) {
        if (checkPermissionsGranted(activity.applicationContext, permissionArray)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          activity.requestPermissions(permissionArray, PERMISSION_REQUEST_CODE)
        }
      }
    }
  }

  /**
   * check all the permission are granted. If not then call shouldShowRequestPermissionRationale()
   * to get the permission status
   * @param permissions Array<out String?>?
   * @return Boolean
   */
  @JvmStatic fun isAllPermissionsGranted(
      context: Context?,
      permissions: Array<out String?>?
  ): Boolean {
    // Shows a dialog leading to app settings when a missing permission has no rationale to show.
    // The return value is only whether all are granted.
    if (context != null && permissions != null && !permissions.isNullOrEmpty()) {
      val isPermissionsGranted = checkPermissionsGranted(context, permissions)
      if (!isPermissionsGranted) {
        var somePermissionPermanentlyDenied = false
        for (permission in permissions) {
          if (!permission.isNullOrEmpty()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity, permission
                )
            ) {
              continue
            } else if (ContextCompat.checkSelfPermission(
                    context, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
              // No rationale and still not granted is treated as permanently denied, so the
              // request dialog would not help.
              somePermissionPermanentlyDenied = true
              break
            }
          }
        }
        if (somePermissionPermanentlyDenied) {
          val mAlertPopUp = AlertPopUp(
              context,
              ContextCompat.getDrawable(context, R.drawable.warning),
              context.getString(R.string.permission_required),
              context.resources.getString(R.string.permission_denied),
              context.getString(R.string.cancel),
              context.getString(R.string.settings)
          )
          mAlertPopUp.show()
          mAlertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
              navigateToSettings(context)
            }

            override fun onNoBtnClick() {
            }

          })
        }
      }
      return isPermissionsGranted
    }
    return false
  }

  /**
   * check permission write to external storage
   * @param mContext Context?
   * @return Boolean
   */
  @JvmStatic fun checkWritePermissionGranted(mContext: Context?): Boolean {
    if (mContext == null) return false
    return checkPermissionsGranted(
        mContext, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    )
  }

  /**
   * get permission list
   * @return Array<String?>
   */
  @JvmStatic
  fun getWritePermissionArray(): Array<String?> {
    return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }

  /**
   * check list permissions are granted or not
   * @param context Context?
   * @param permissionsArray Array<out String?>
   * @return Boolean
   */
  @JvmStatic fun checkPermissionsGranted(
      context: Context?,
      permissionsArray: Array<out String?>?
  ): Boolean {
    // Null context, null array or an empty array counts as not granted. Null or empty names inside
    // the array are skipped.
    if (context == null || permissionsArray == null || permissionsArray.isEmpty()) return false
    var isGranted = true
    for (i in permissionsArray.indices) {
      val permissionName = permissionsArray[i]
      if (!permissionName.isNullOrEmpty()) {
        if (ContextCompat.checkSelfPermission(
                context, permissionName
            ) != PackageManager.PERMISSION_GRANTED
        ) {
          isGranted = false
          break
        }
      }
    }
    return isGranted
  }

  /**
   * navigate to app setting. Show in case permission permanently denied
   * @param mContext Context?
   */
  private fun navigateToSettings(mContext: Context?) {
    if (mContext == null) return

    // Opens this app's details page in system settings, where the user can grant permissions by
    // hand.
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
        "package", mContext.packageName, null
    )
    )
    // NEW_TASK lets a non-Activity context start the settings screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    mContext.startActivity(intent)
  }
}
