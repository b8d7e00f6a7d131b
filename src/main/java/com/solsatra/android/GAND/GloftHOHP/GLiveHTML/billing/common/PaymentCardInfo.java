/*
 * A mutable holder for the input of a payment form: four card-number segments, the expiry month
 * and year, the CVV, the names, the email, and account and address strings. The validation methods
 * build on one another. isCardFormValid needs the joined card number, the derived expiry and the
 * CVV to pass. isFormComplete also needs the email, surname and first-name checks to pass. Every
 * field starts as null, and every check returns false while the field it reads is null.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

public final class PaymentCardInfo
{
  private String cardPart1 = null;
  private String cardPart2 = null;
  private String cardPart3 = null;
  private String cardPart4 = null;
  private String email = null;
  private String expiryMonth = null;
  private String expiryYear = null;
  private String firstName = null;
  private String surname = null;
  private String cvv = null;
  private String userId = null;
  private String password = null;
  private String addressLine1 = null;
  private String addressLine2 = null;

  public final String getUserId()
  {
    return this.userId;
  }

  public final String getPassword()
  {
    return this.password;
  }

  public final String getAddressLine1()
  {
    return this.addressLine1;
  }

  public final String getAddressLine2()
  {
    return this.addressLine2;
  }

  public final void setUserId(String userId)
  {
    this.userId = userId;
  }

  public final void setPassword(String password)
  {
    this.password = password;
  }

  public final void setAddressLine1(String addressLine1)
  {
    this.addressLine1 = addressLine1;
  }

  public final void setAddressLine2(String addressLine2)
  {
    this.addressLine2 = addressLine2;
  }

  private boolean isFormValid()
  {
    // Same as isFormComplete except that the first name is not checked.
    return (isCardFormValid()) && (isEmailValid()) && (isSurnameValid());
  }

  public final String getEmail()
  {
    return this.email;
  }

  public final void setEmail(String email)
  {
    this.email = email;
  }

  public final void setFirstName(String firstName)
  {
    this.firstName = firstName;
  }

  public final boolean isEmailValid()
  {
    // String.split drops trailing empty pieces, so this needs exactly one '@' with text after it.
    // "user@host" gives 2 pieces and passes. "a@b@c" gives 3 pieces and "user@" gives 1, so both
    // fail. "@host" gives 2 pieces and still passes.
    return (this.email != null) && (this.email.split("\\@").length == 2);
  }

  public final String getFirstName()
  {
    return this.firstName;
  }

  public final void setSurname(String surname)
  {
    this.surname = surname;
  }

  public final void setCardPart1(String cardPart1)
  {
    this.cardPart1 = cardPart1;
  }

  public final boolean isFirstNameValid()
  {
    // The name must be longer than three characters, so "Anna" (4) passes and "Bob" (3) fails.
    return (this.firstName != null) && (this.firstName.length() > 3);
  }

  public final String getSurname()
  {
    return this.surname;
  }

  public final void setCardPart2(String cardPart2)
  {
    this.cardPart2 = cardPart2;
  }

  public final void setCardPart3(String cardPart3)
  {
    this.cardPart3 = cardPart3;
  }

  public final boolean isSurnameValid()
  {
    return (this.surname != null) && (this.surname.length() > 3);
  }

  public final String getCardNumber()
  {
    String cardNumber = null;
    // Returns null unless all four segments are set. Segments are joined as they are, without
    // checking digits or per-segment length, so "1234" four times gives a 16-character number.
    if ((this.cardPart1 != null) && (this.cardPart2 != null) && (this.cardPart3 != null) && (this.cardPart4 != null))
      cardNumber = this.cardPart1 + this.cardPart2 + this.cardPart3 + this.cardPart4;
    return cardNumber;
  }

  public final void setCardPart4(String cardPart4)
  {
    this.cardPart4 = cardPart4;
  }

  public final String getCardPart4()
  {
    String part = null;
    if (this.cardPart4 != null)
      part = this.cardPart4;
    return part;
  }

  public final void setExpiryMonth(String expiryMonth)
  {
    this.expiryMonth = expiryMonth;
  }

  public final String getCardPart1Value()
  {
    return this.cardPart1;
  }

  public final void setExpiryYear(String expiryYear)
  {
    this.expiryYear = expiryYear;
  }

  public final String getCardPart2Value()
  {
    return this.cardPart2;
  }

  public final void setCvv(String cvv)
  {
    this.cvv = cvv;
  }

  public final String getCardPart3Value()
  {
    return this.cardPart3;
  }

  public final String getCardPart4Value()
  {
    return this.cardPart4;
  }

  public final boolean isCardNumberValid()
  {
    // Only the joined length is checked: four 4-character parts give 16 and pass. Non-digit
    // characters are not rejected.
    return (getCardNumber() != null) && (getCardNumber().length() >= 16);
  }

  public final String getExpiryMonth()
  {
    return this.expiryMonth;
  }

  // Month followed by the last two digits of the year
  public final String getExpiry()
  {
    String expiry = null;
    // Needs a year of at least four characters and keeps its third and fourth characters, so month
    // "07" with year "1234" gives "0734". A shorter year makes the result null.
    if ((this.expiryMonth != null) && (this.expiryYear != null) && (this.expiryYear.length() >= 4))
      expiry = this.expiryMonth + this.expiryYear.substring(2, 4);
    return expiry;
  }

  public final String getExpiryYear()
  {
    return this.expiryYear;
  }

  public final boolean isExpiryValid()
  {
    // getExpiry adds exactly two year characters, so this passes only when the month has at least
    // two characters. Month "7" gives "734" (3 characters) and fails.
    return (getExpiry() != null) && (getExpiry().length() >= 4);
  }

  public final String getCvv()
  {
    return this.cvv;
  }

  public final boolean isCvvValid()
  {
    // Needs at least three characters, with no upper bound and no digit check.
    return (this.cvv != null) && (this.cvv.length() >= 3);
  }

  public final boolean isCardFormValid()
  {
    return (isCardNumberValid()) && (isExpiryValid()) && (isCvvValid());
  }

  public final boolean isFormComplete()
  {
    // Adds the email, surname and first-name checks on top of the card checks.
    return (isCardFormValid()) && (isEmailValid()) && (isSurnameValid()) && (isFirstNameValid());
  }
}
