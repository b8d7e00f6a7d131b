/*
 * Requests the current item through the helper, reading the item id when the task runs, not when
 * it is built.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class ItemRequestTask
  implements Runnable
{
  final GLOFTHelper helper;

  ItemRequestTask(GLOFTHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void run()
  {
    helper.requestItem(GLOFTHelper.GetItemId());
  }
}
