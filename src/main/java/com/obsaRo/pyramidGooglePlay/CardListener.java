/*
 * Callbacks by which a CardView reports touch presses, drags and releases, D-pad press and select,
 * and focus changes to the code that owns the card.
 */
package com.obsaRo.pyramidGooglePlay;

public interface CardListener {
	public void onCardPressed(CardView card, float x, float y);

	public void onCardDragged(CardView card, float x, float y);

	public void onCardDragEnd(CardView card, float x, float y);

    public void onCardClick(CardView card, int x, int y);

    public void onCardUnfocused(CardView card);

    public void onCardFocused(CardView card);

    public void onCardSelected(CardView card);
}
