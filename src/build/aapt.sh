#!/usr/bin/env bash
# Resource step of the Maven build (exec-maven-plugin, phase generate-sources).
#   args: <basedir> <build dir>      env: AAPT (default aapt), FRAMEWORK_RES (API 29 framework-res.apk)
# Input : <build>/aars/main/*.aar (compile+runtime AARs), <build>/aars/all/*.aar (incl. test scope),
#         both copied in phase initialize by maven-dependency-plugin:copy-dependencies.
# Output: <build>/classes            <- classes.jar + libs/*.jar of every main AAR (jetified)
#         <build>/test-classes       <- classes.jar of test-only AARs (androidx.test:monitor, ...)
#         <build>/generated-sources/r  R.java for the app package and every library package
#         <build>/resources.ap_      compiled resources + binary manifest (Robolectric binary mode)
set -euo pipefail
BASE=$1; T=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$T/aar" "$T/generated-sources/r" "$T/res-extra"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$T/res-extra/values"

# Libraries built against the old support library refer to its classes by their old names;
# these are moved to the androidx names, as Android's build does (jetifier), with jarjar
# (copied to <build>/jarjar in phase initialize).
printf '%s\n' 'rule android.support.v7.app.** androidx.appcompat.app.@1' \
  'rule android.support.v7.view.** androidx.appcompat.view.@1' > "$T/jetify.rules"

unpack_classes() {  # <unpacked aar dir> <dest classes dir>
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if unzip -p "$j" | grep -a 'android/support/v7/' > /dev/null; then
      java -cp "$T/jarjar/*" org.pantsbuild.jarjar.Main process "$T/jetify.rules" "$j" "$j.jetified"
      mv "$j.jetified" "$j"
    fi
    unzip -q -o "$j" -d "$dest"
  done
  rm -rf "$dest/META-INF/MANIFEST.MF" "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA \
         "$dest/META-INF/versions" "$dest/module-info.class"
  return 0
}

S_ARGS=(); PKGS=()
for f in "$T"/aars/main/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  unpack_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # the library's classes were compiled against an R class with these symbols
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  fi
done
for f in "$T"/aars/all/*.aar; do
  n=$(basename "$f" .aar)
  [ -f "$T/aars/main/$n.aar" ] && continue
  d="$T/aar/test-$n"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  unpack_classes "$d" "$T/test-classes"
done

# aapt 10 (AOSP 10) fix-ups for resources written for aapt2:
#  1. <id name="x"/>                      -> <item type="id" name="x"/>   (lifecycle 2.3+, savedstate 1.1+)
#  2. <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (constraintlayout 2.x)
#  3. forward references @id/x to an id first created later (@+id/x)      (material 1.3+):
#     declare every @+id of every library as <item type="id"> in an extra res dir
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$T"/aar/*/res "$BASE/src/main/res" 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/res-extra/values/ids.xml"

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
[ -n "${VERBOSE:-}" ] && set -x
# One aapt run: compiles and links all resources into resources.ap_, writes R.java for the app
# package (final ids) and the app's full symbol table R.txt.
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${S_ARGS[@]}" -S "$T/res-extra" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" \
  -F "$T/resources.ap_"
set +x

# the Paytm SDK stand-in (stubs/) names its resources in an R.txt of its own
[ -s "$BASE/stubs/paytm-R.txt" ] && PKGS+=("net.calnero.paytm.nativesdk=$BASE/stubs/paytm-R.txt")

# Library R classes: for each AAR, the symbols of its own R.txt with the app's final values
# (what the Android Gradle plugin does; aapt's --extra-packages would instead copy the whole
# app R class into every library package: same result, ~10x more source to compile).
declare -A DONE=()
for entry in "${PKGS[@]}"; do
  pkg=${entry%%=*}; rtxt=${entry#*=}
  [ -n "${DONE[$pkg]:-}" ] && continue; DONE[$pkg]=1
  out="$T/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); VAL[key] = v; TYP[key] = $1; next }
    { key = $2 " " $3
      if (!(key in VAL)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static " TYP[key] " " $3 " = " VAL[key] ";\n" }
    END {
      print "package " pkg ";"; print "public final class R {"
      for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
      print "}"
      if (missing) printf "warning: %d symbols of %s not in the app R.txt\n", missing, pkg > "/dev/stderr"
    }' "$T/R.txt" "$rtxt" > "$out"
done
