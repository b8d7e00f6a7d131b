/*
 * Adds nothing to DataCallback; its simple name tags the log lines.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class AppFriendsCallback extends DataCallback
{
}
