#!/bin/bash
# Maven puts no AAR on a class path: this unpacks each AAR that the pom copied into target/aars,
# puts its classes.jar into the output folders (test-only AARs into aar-test-classes), and compiles
# src/main/res with the AARs' res/ into R.java and a resource apk for Robolectric.
set -e
aars="$1"; framework="$2"; out="${3:-target}"
mkdir -p "$out/generated-sources/r" "$out/res-apk" "$out/classes" "$out/aar-test-classes"
args=(); extra=()
for f in "$aars"/*.aar; do
  d="${f%.aar}"
  if [ ! -f "$d/AndroidManifest.xml" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    case "$(basename "$d")" in
      monitor|espresso-idling-resource) dest="$out/aar-test-classes" ;;
      *) dest="$out/classes" ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/res-apk/resources.ap_"
