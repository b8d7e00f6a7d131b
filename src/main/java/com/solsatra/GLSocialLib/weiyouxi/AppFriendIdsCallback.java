/*
 * Adds nothing to DataCallback; its class name labels the logged answer.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class AppFriendIdsCallback extends DataCallback
{
}
