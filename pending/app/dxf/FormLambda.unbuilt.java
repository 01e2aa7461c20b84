// NOT BUILT YET: app.dxf.FormLambda case 1 (a g() branch) and the (PhotoItem, Map, String, MutableState) constructor
// of case 1, moved out of FormLambda.java; they go back (constructor after the first one, case in order before
// case 2) once they compile. Names are still as in the first commit. (Case 0, the annotation text dialog's card, is
// back in FormLambda.java.) Reason:
// - case 1 (one DropdownMenuItem per option of a form field's PhotoItem.options; constructed nowhere in the tree):
//   needs the missing lambda classes d1_2(option, 1) (item label) and Q0_2(selections, key, option, selectedOption, 2)
//   (select action).

   /**
    * Builds the dropdown-item case 1. The argument order differs from the field order:
    * selectedOption goes into first, photoItem into second, map into third and key into fourth.
    */
   public FormLambda(PhotoItem photoItem, Map map, String key, L.c0_2 selectedOption) {
      super(3);
      this.lambdaId = 1;
      this.second = photoItem;
      this.third = map;
      this.fourth = key;
      this.first = selectedOption;
   }

   // g() branches:
         case 1: {
            s.s_2 columnScope = (s.s_2) arg1;
            L.p_2 composer = (L.p_2) arg2;
            int changed = ((Number) arg3).intValue();
            U1.i_2.e(columnScope, "$this$ExposedDropdownMenu");
            if ((changed & 0x51) == 16 && composer.C()) {
               composer.Q();
            } else {
               // One menu item is emitted per entry of the photo item's e list. An empty list
               // emits no items.
               for (String option : (ArrayList<String>) ((PhotoItem) this.second).e) {
                  T.a_2 optionText = T.f_2.b(326418161, new d1_2(option, 1), composer);
                  L.c0_2 selectedOption = (L.c0_2) this.first;
                  Map selections = (Map) this.third;
                  String key = (String) this.fourth;
                  // Each click handler captures its own option together with the shared selections
                  // map, key and selectedOption.
                  H.m_2.a(optionText, new Q0_2(selections, key, option, selectedOption, 2), null, null, null, false, null, H.N_2.b, null, composer, 6);
               }
            }

            return unit;
         }
